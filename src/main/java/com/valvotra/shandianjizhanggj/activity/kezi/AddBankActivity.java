/*
 * Collects a cardholder's name, ID number, debit card number and phone number, and opens
 * AddBankDialog on submit. init sets the title and copies five strings into the medit fields from
 * the "addBundle" bundle that AddPersonalInfoActivity sends. onViewClicked handles back and
 * submit: it checks the typed fields in order and shows a toast for the first one that fails. When
 * all checks pass, the dialog receives the five medit values carried over from the previous
 * screen.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.base.BaseActivity;
import com.valvotra.shandianjizhanggj.myview.dialog.AddBankDialog;
import com.valvotra.shandianjizhanggj.utils.AppUtil;

public class AddBankActivity extends BaseActivity {


    @Bind(R.id.myactionbar_back)
    ImageView myactionbarBack;
    @Bind(R.id.myactionbar_titile)
    TextView myactionbarTitile;
    @Bind(R.id.myactionbar_righttext)
    TextView myactionbarRighttext;
    @Bind(R.id.myactionall_top_linalyout)
    LinearLayout myactionallTopLinalyout;
    @Bind(R.id.add_per_address_edit1)
    EditText addPerAddressEdit1;
    @Bind(R.id.add_per_address_edit2)
    EditText addPerAddressEdit2;
    @Bind(R.id.add_per_address_edit3)
    EditText addPerAddressEdit3;
    @Bind(R.id.add_per_address_edit4)
    EditText addPerAddressEdit4;
    @Bind(R.id.add_per_address_edit6)
    TextView addPerAddressEdit6;

    /**
     * Default to empty. When the activity is started with addBundle, any key missing from that
     * bundle turns its field into null, because Bundle.getString returns null for absent keys.
     */
    String medit1 = "",medit2 = "",medit3 = "",medit4 = "",medit5 = "";


    @Override
    protected int getLayoutId() {
        return R.layout.add_bank_activity;
    }

    @Override
    protected void init() {
        myactionbarTitile.setText("添加银行卡");


        Bundle bd = getIntent().getBundleExtra("addBundle");
        // Without the bundle the fields keep their empty defaults and are still passed to the
        // dialog on submit.
        if(bd != null){
            medit1 = bd.getString("edit1");
            medit2 = bd.getString("edit2");
            medit3 = bd.getString("edit3");
            medit4 = bd.getString("edit4");
            medit5 = bd.getString("edit5");
        }

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.myactionbar_back, R.id.add_per_address_edit6,R.id.add_per_address_edit4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myactionbar_back:
                AppUtil.closeMyActivity(this);
                break;
            case R.id.add_per_address_edit6:
                String edit1 = addPerAddressEdit1.getText().toString().trim();
                String edit2 = addPerAddressEdit2.getText().toString().trim();
                String edit3 = addPerAddressEdit3.getText().toString().trim();
                String edit4 = addPerAddressEdit4.getText().toString().trim();

                // Checks run in order and stop at the first failure. After trimming, a
                // 14-character ID gets the format message and one of 15 to 18 characters passes.
                // The phone must be exactly 11 characters, so a 10-character entry is rejected.
                if(TextUtils.isEmpty(edit1)){
                    AppUtil.showShort(mContext,"请输入姓名");
                }else if(TextUtils.isEmpty(edit2)){
                    AppUtil.showShort(mContext,"请输入身份证号");
                }else if(edit2.length()<15||edit2.length()>18){
                    AppUtil.showShort(mContext,"请输入正确的身份证号");
                }else if(TextUtils.isEmpty(edit3)){
                    AppUtil.showShort(mContext,"请输入储蓄卡号");
                }else if(TextUtils.isEmpty(edit4)){
                    AppUtil.showShort(mContext,"请输入手机号");
                }else if(edit4.length()!=11){
                    AppUtil.showShort(mContext,"请输入正确的手机号");
                }else {
                    // Keys edit1 to edit5 match the ones read in init, so the dialog sees the same
                    // names the address screen produced.
                    Bundle bundle = new Bundle();
                    bundle.putString("edit1",medit1);
                    bundle.putString("edit2",medit2);
                    bundle.putString("edit3",medit3);
                    bundle.putString("edit4",medit4);
                    bundle.putString("edit5",medit5);
                    AddBankDialog.newInstance(AddBankDialog.class, bundle).show(getSupportFragmentManager(), AddBankDialog.class.getName());
                }

                break;
        }
    }
}
