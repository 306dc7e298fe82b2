/*
 * A profile screen that shows the saved phone number and opens one of four screens from its menu
 * rows. init fills keziPersonalPhoneTv, so it needs the bound fields in place; initData does
 * nothing. Every row click goes through onViewClicked, which starts the matching activity and then
 * applies AppUtil's transition.
 */
package com.valvotra.shandianjizhanggj.fragment.kezi;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.kezi.AddressManActivity;
import com.valvotra.shandianjizhanggj.activity.kezi.KeZiAboutUsMyActivity;
import com.valvotra.shandianjizhanggj.activity.kezi.MineInfoActivity;
import com.valvotra.shandianjizhanggj.activity.kezi.MyHuiShouActivity;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.base.BaseFragment;
import com.valvotra.shandianjizhanggj.utils.AppUtil;

public class KeZiPersoanFragment extends BaseFragment {


    @Bind(R.id.kezi_personal_img)
    ImageView keziPersonalImg;
    @Bind(R.id.kezi_personal_phone_tv)
    TextView keziPersonalPhoneTv;
    @Bind(R.id.kezi_personal_huishou_layout)
    RelativeLayout keziPersonalHuishouLayout;
    @Bind(R.id.kezi_personal_address_layout)
    RelativeLayout keziPersonalAddressLayout;
    @Bind(R.id.kezi_personal_gerenziliao)
    RelativeLayout keziPersonalGerenziliao;
    @Bind(R.id.personal_guanyuwmen)
    RelativeLayout personalGuanyuwmen;

    @Override
    protected int getLayoutId() {
        return R.layout.kezi_personal_fragment;
    }

    @Override
    protected void init() {


        // The empty-string prefix turns whatever getValue returns into text; if it returned null,
        // the view would show the word "null".
        keziPersonalPhoneTv.setText("" + SharedPrefsUtils.getValue("userphones"));

    }

    @Override
    protected void initData() {


    }

    /**
     * These ids match the four views the binder wires to this method; any other id falls through
     * the switch and nothing happens.
     */
    @OnClick({R.id.kezi_personal_huishou_layout, R.id.kezi_personal_address_layout, R.id.kezi_personal_gerenziliao, R.id.personal_guanyuwmen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each case starts its activity from mContext and then calls showActivityAnmiant with
            // the host activity, in that order.
            case R.id.kezi_personal_huishou_layout:
                startActivity(new Intent(mContext, MyHuiShouActivity.class));
                AppUtil.showActivityAnmiant(getActivity());
                break;
            case R.id.kezi_personal_address_layout:
                startActivity(new Intent(mContext, AddressManActivity.class));
                AppUtil.showActivityAnmiant(getActivity());
                break;
            case R.id.kezi_personal_gerenziliao:
                startActivity(new Intent(mContext, MineInfoActivity.class));
                AppUtil.showActivityAnmiant(getActivity());
                break;
            case R.id.personal_guanyuwmen:
                startActivity(new Intent(mContext, KeZiAboutUsMyActivity.class));
                AppUtil.showActivityAnmiant(getActivity());
                break;
        }
    }
}
