/*
 * Confirmation dialog that shows the phone model stored under the preference key phonexh, with two
 * buttons. Confirming opens AddPersonalInfoActivity with the fade transition and dismisses the
 * dialog, while cancel only dismisses it. The hosting activity stays open in both cases.
 */
package com.valvotra.shandianjizhanggj.myview.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.kezi.AddPersonalInfoActivity;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.utils.AppUtil;

/**
 * Shows the phone chosen on the catalogue; confirm starts the add flow at AddPersonalInfoActivity.
 */
public class CanShuDialog extends BaseDialogFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.canshu_dialog;
    }

    @Override
    protected void init(View view) {
        TextView phone = view.findViewById(R.id.canshu_dialog_phone);
        // The value is read each time the view is created, so the dialog shows whatever was last
        // saved under that key.
        phone.setText(SharedPrefsUtils.getValue("phonexh"));
        view.findViewById(R.id.canshu_dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.canshu_dialog_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.canshu_dialog_ok:
                // No "isinfo" extra, so AddPersonalInfoActivity continues to AddBankActivity.
                startActivity(new Intent(getActivity(), AddPersonalInfoActivity.class));
                // Runs right after startActivity so that the transition override applies to that
                // launch.
                AppUtil.showActivityAnmiant(getActivity());
                dismiss();
                break;
            case R.id.canshu_dialog_cancel:
                dismiss();
                break;
        }
    }
}
