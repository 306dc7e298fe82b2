/*
 * A titleless Dialog whose only content is an indeterminate ProgressBar on a transparent window,
 * so only the spinner shows. Touches outside it do not close it.
 */
package com.valvotra.shandianjizhanggj.progress;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner shown while a request runs; made by AppUtil.showMyProgress.
 */
public class CustomMyProgressDialog extends Dialog {
    public CustomMyProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
    }
}
