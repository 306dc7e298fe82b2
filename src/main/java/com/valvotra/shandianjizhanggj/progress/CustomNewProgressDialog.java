package com.valvotra.shandianjizhanggj.progress;

import android.content.Context;

/**
 * A spinner shown while a list loads; made by AppUtil.showProgress.
 */
public class CustomNewProgressDialog extends CustomMyProgressDialog {
    public CustomNewProgressDialog(Context context) {
        super(context);
    }
}
