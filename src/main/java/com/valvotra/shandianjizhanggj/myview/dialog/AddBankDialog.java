/*
 * Confirmation dialog at the end of the add flow: init fills five labels from the argument strings
 * edit1 to edit5, each prefixed with its caption, and sends both buttons to onClick. Confirming
 * stores HuiShouStatus as "yes" in SharedPrefsUtils, shows a toast, dismisses itself and finishes
 * the hosting activity. Cancel only dismisses, so the user stays on the form.
 */
package com.valvotra.shandianjizhanggj.myview.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.utils.AppUtil;

/**
 * Last step of the add flow: shows the address from its arguments (edit1..edit5); confirm records
 * the order and closes AddBankActivity.
 */
public class AddBankDialog extends BaseDialogFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.add_bank_dialog;
    }

    @Override
    protected void init(View view) {
        // Arguments must have been set, as BaseDialogFragment.newInstance does with its bundle,
        // because getArguments returns null otherwise.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.add_bank_dialog_name)).setText("联系人：" + args.getString("edit1"));
        ((TextView) view.findViewById(R.id.add_bank_dialog_phone)).setText("手机号：" + args.getString("edit2"));
        ((TextView) view.findViewById(R.id.add_bank_dialog_region)).setText("所在地区：" + args.getString("edit3"));
        ((TextView) view.findViewById(R.id.add_bank_dialog_address)).setText("详细地址：" + args.getString("edit4"));
        ((TextView) view.findViewById(R.id.add_bank_dialog_postcode)).setText("邮编：" + args.getString("edit5"));
        view.findViewById(R.id.add_bank_dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.add_bank_dialog_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_bank_dialog_ok:
                // MyHuiShouActivity shows the order layout once this is "yes".
                SharedPrefsUtils.putValue("HuiShouStatus", "yes");
                AppUtil.showShort(getActivity(), "提交成功");
                dismiss();
                // Ends the hosting activity as well, so the user goes back to the screen beneath
                // it instead of the filled-in form.
                getActivity().finish();
                break;
            case R.id.add_bank_dialog_cancel:
                dismiss();
                break;
        }
    }
}
