/*
 * Lets the user enter a contact name, phone number, region, street address and postal code, then
 * either saves them and closes or moves on to AddBankActivity. init sets the title and prepares
 * the shared CityPickerView. initData reads the "isinfo" extra, which decides both the save view's
 * label and what happens after saving. Tapping the region field hides the keyboard and opens the
 * picker through showPick, whose selection is written back into that field. Saving checks each
 * field in turn and writes them to SharedPrefsUtils under fixed keys; with isinfo equal to "nop"
 * it shows a toast and closes, and otherwise it forwards all five values in the addBundle that
 * AddBankActivity reads.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.base.BaseActivity;
import com.valvotra.shandianjizhanggj.utils.AppUtil;

public class AddPersonalInfoActivity extends BaseActivity {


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
    TextView addPerAddressEdit3;
    @Bind(R.id.add_per_address_edit4)
    EditText addPerAddressEdit4;
    @Bind(R.id.add_per_address_edit5)
    EditText addPerAddressEdit5;
    @Bind(R.id.add_per_address_edit6)
    TextView addPerAddressEdit6;



    /**
     * Becomes null when the starting intent has no "isinfo" extra, since getStringExtra returns
     * null for a missing key. The comparisons put the literal first, so null is treated as the
     * non-"nop" case.
     */
    private String isinfo = "";
    /**
     * One picker per activity, created with the field and initialized in init, so every showPick
     * call reuses it.
     */
    CityPickerView mCityPickerView = new CityPickerView();


    @Override
    protected int getLayoutId() {
        return R.layout.addpersonal_info_activity;
    }

    @Override
    protected void init() {

        myactionbarTitile.setText("设置地址");
        mCityPickerView.init(mContext);

    }

    @Override
    protected void initData() {
        isinfo = getIntent().getStringExtra("isinfo");
        // Only the "nop" mode relabels the save view; in the other mode the layout's own label
        // stays.
        if("nop".equals(isinfo)){
            addPerAddressEdit6.setText("保存");
        }
    }




    @OnClick({R.id.myactionbar_back, R.id.add_per_address_edit3, R.id.add_per_address_edit6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myactionbar_back:
                AppUtil.closeMyActivity(this);
                break;
            case R.id.add_per_address_edit3:
                // The keyboard is hidden first so a field still being edited does not leave it
                // open over the picker.
                AppUtil.closeKeyboard(this);
                showPick();
                break;
            case R.id.add_per_address_edit6:
                String edit1 = addPerAddressEdit1.getText().toString().trim();
                String edit2 = addPerAddressEdit2.getText().toString().trim();
                String edit3 = addPerAddressEdit3.getText().toString().trim();
                String edit4 = addPerAddressEdit4.getText().toString().trim();
                String edit5 = addPerAddressEdit5.getText().toString().trim();

                // The first empty field wins: with name and phone filled but no region chosen,
                // only the region message appears. No length checks are made here on the phone
                // number or postal code.
                if(TextUtils.isEmpty(edit1)){
                    AppUtil.showShort(mContext,"请输入联系人");
                }else if(TextUtils.isEmpty(edit2)){
                    AppUtil.showShort(mContext,"请输入手机号");
                }else if(TextUtils.isEmpty(edit3)){
                    AppUtil.showShort(mContext,"请选择地区");
                }else if(TextUtils.isEmpty(edit4)){
                    AppUtil.showShort(mContext,"请输入详细地址");
                }else if(TextUtils.isEmpty(edit5)){
                    AppUtil.showShort(mContext,"请输入邮编");
                }else {
                    SharedPrefsUtils.putValue("huishouname",""+edit1);
                    // The combined address is the region followed by the street with no separator.
                    // Region and street are also kept separately under their own keys below.
                    SharedPrefsUtils.putValue("huishouaddress",edit3+edit4);
                    SharedPrefsUtils.putValue("huishouaphone",""+edit2);




                    SharedPrefsUtils.putValue("huishouxuanze",""+edit3);
                    SharedPrefsUtils.putValue("huishouxiangzi",""+edit4);
                    SharedPrefsUtils.putValue("huishouyoubian",""+edit5);

                    // Same "nop" check as initData. In that mode saving ends here, while any other
                    // mode, including a missing extra, sends the values on to the bank card
                    // screen.
                    if("nop".equals(isinfo)){
                        AppUtil.showShort(mContext, "添加成功");

                        AppUtil.closeMyActivity(this);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("edit1",edit1);
                        bundle.putString("edit2",edit2);
                        bundle.putString("edit3",edit3);
                        bundle.putString("edit4",edit4);
                        bundle.putString("edit5",edit5);
                        // The extra name "addBundle" and the keys edit1 to edit5 must match what
                        // AddBankActivity.init reads.
                        startActivity(new Intent(AddPersonalInfoActivity.this, AddBankActivity.class).putExtra("addBundle", bundle));
                        AppUtil.showActivityAnmiant(this);
                    }
                }
                break;
        }
    }

    private void showPick() {
        // The config is rebuilt on each open. The wheels show province, city and district, start
        // on 上海市 / 上海市 / 普陀区, and do not wrap around.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#585858")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(4)
                .province("上海市")
                .city("上海市")
                .district("普陀区")
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .drawShadows(false)
                .setLineColor("#03a9f4")
                .setLineHeigh(3)
                .setShowGAT(true)
                .build();
        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {

            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // The leading "" makes this a string concatenation of the three beans' string
                // forms, with nothing between them.
                addPerAddressEdit3.setText("" + province + city + district);

            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });

        mCityPickerView.showCityPicker();
    }

}
