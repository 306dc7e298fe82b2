/*
 * Edits the address kept in shared preferences. initData fills five form fields from stored keys,
 * the region field opens a province, city and district picker, and the save button checks the
 * fields and writes them back. The picker writes its choice straight into the region TextView, and
 * the save step then reads that view like the other fields. A save stores the separate parts and a
 * combined huishouaddress, then closes the screen; AddressManActivity reads huishouname and
 * huishouaddress when it resumes.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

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

/**
 * 编辑，这个和添加地址公用一个界面
 */
public class EditPersonalInfoActivity extends BaseActivity {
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
    /**
     * Region is a TextView, not an EditText: its text is set by initData and by the picker's
     * onSelected, not by typing.
     */
    @Bind(R.id.add_per_address_edit3)
    TextView addPerAddressEdit3;
    @Bind(R.id.add_per_address_edit4)
    EditText addPerAddressEdit4;
    @Bind(R.id.add_per_address_edit5)
    EditText addPerAddressEdit5;
    @Bind(R.id.add_per_address_edit6)
    TextView addPerAddressEdit6;


    @Override
    protected int getLayoutId() {
        return R.layout.addpersonal_info_activity;
    }

    @Override
    protected void init() {
        myactionbarTitile.setText("编辑地址");
        addPerAddressEdit6.setText("保存");

        //初始化
        mCityPickerView.init(mContext);
    }

    @Override
    protected void initData() {

        String man = SharedPrefsUtils.getValue("huishouname");
        SharedPrefsUtils.getValue("huishouaddress");
        String phone = SharedPrefsUtils.getValue("huishouaphone");
        String xuanze1 = SharedPrefsUtils.getValue("huishouxuanze");
        String xiangxi = SharedPrefsUtils.getValue("huishouxiangzi");
        String youbian = SharedPrefsUtils.getValue("huishouyoubian");

        // Fields are filled in the same order the save step reads them: contact, phone, region,
        // detail, postcode.
        addPerAddressEdit1.setText("" + man);
        addPerAddressEdit2.setText("" + phone);
        addPerAddressEdit3.setText("" + xuanze1);
        addPerAddressEdit4.setText("" + xiangxi);
        addPerAddressEdit5.setText("" + youbian);
    }

    /**
     * Field initializers run when the activity is constructed, before any lifecycle method, so
     * this picker already exists when init() calls its init; each later showPick call reuses this
     * one picker.
     */
    CityPickerView mCityPickerView = new CityPickerView();

    @OnClick({R.id.myactionbar_back, R.id.add_per_address_edit3, R.id.add_per_address_edit6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The keyboard is closed first so that it is not left open over the picker.
            case R.id.add_per_address_edit3://选择
                /**
                 * 关闭键盘
                 */
                AppUtil.closeKeyboard(EditPersonalInfoActivity.this);
                showPick();
                break;
            case R.id.myactionbar_back://返回
                AppUtil.closeMyActivity(EditPersonalInfoActivity.this);
                break;
            case R.id.add_per_address_edit6://提交
                // All five values are trimmed, so a field holding only spaces counts as empty
                // below.
                String getAddres_man = addPerAddressEdit1.getText().toString().trim();
                String getAddre_dh = addPerAddressEdit2.getText().toString().trim();

                String getAddre_xuanze = addPerAddressEdit3.getText().toString().trim();
                String getAddre_xiangxi = addPerAddressEdit4.getText().toString().trim();
                String getAddre_youbian = addPerAddressEdit5.getText().toString().trim();

                // Checks run in form order and stop at the first empty field. With a name but no
                // phone, for example, only the phone prompt shows, and nothing is saved and the
                // screen stays open.
                if (TextUtils.isEmpty(getAddres_man)) {
                    AppUtil.showShort(mContext, "请输入联系人");
                } else if (TextUtils.isEmpty(getAddre_dh)) {
                    AppUtil.showShort(mContext, "请输入手机号");
                } else if (TextUtils.isEmpty(getAddre_xuanze)) {
                    AppUtil.showShort(mContext, "请选择地区");
                } else if (TextUtils.isEmpty(getAddre_xiangxi)) {
                    AppUtil.showShort(mContext, "请输入详细地址");
                } else if (TextUtils.isEmpty(getAddre_youbian)) {
                    AppUtil.showShort(mContext, "请输入邮编");
                } else {//保存
                    /**
                     添加地址信息，（姓名，手机号，地址，邮编）
                     */
                    SharedPrefsUtils.putValue("huishouname", "" + getAddres_man);
                    // The combined address is the region text followed directly by the detail text
                    // with no separator: region "XY" and detail "Z" are stored as "XYZ".
                    // AddressManActivity shows this value.
                    SharedPrefsUtils.putValue("huishouaddress", "" + getAddre_xuanze + getAddre_xiangxi);
                    SharedPrefsUtils.putValue("huishouaphone", "" + getAddre_dh);

                    // The parts are also stored one by one, so initData can refill each field on
                    // the next visit.
                    SharedPrefsUtils.putValue("huishouxuanze", "" + getAddre_xuanze);
                    SharedPrefsUtils.putValue("huishouxiangzi", "" + getAddre_xiangxi);
                    SharedPrefsUtils.putValue("huishouyoubian", "" + getAddre_youbian);
                    AppUtil.showShort(mContext, "编辑成功");
                    // Closing returns to the previous screen; if that screen is
                    // AddressManActivity, its onResume then shows the new name and address.
                    AppUtil.closeMyActivity(EditPersonalInfoActivity.this);
                }

                break;
        }
    }

    /**
     * 显示地址选择器
     */
    private void showPick() {
        // A new config is built on each open, so every showing starts on the preset 上海市, 上海市, 普陀区
        // instead of the last choice. It has three non-cyclic wheels for province, city and
        // district, with four visible rows.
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
                // The text is the string forms of the three beans joined with no separator; the
                // empty strings keep each + a string concatenation.
                addPerAddressEdit3.setText(province + "" + city + "" + district);
            }

            @Override
            public void onCancel() {
                // Cancelling leaves the region field as it was.
                super.onCancel();
            }
        });
        mCityPickerView.showCityPicker();
    }
}
