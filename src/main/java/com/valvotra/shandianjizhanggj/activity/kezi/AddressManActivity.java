/*
 * Shows the address saved in shared preferences, or an add button when no address is saved.
 * onResume decides which of the two rows is visible each time the screen comes back to the front,
 * so returning from the edit or add screen shows what that screen stored. A click on the address
 * row opens the edit screen, a click on the add row opens the add screen with an extra, and the
 * back arrow closes this screen.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.base.BaseActivity;
import com.valvotra.shandianjizhanggj.utils.AppUtil;

/*
 * 地址信息
 */
public class AddressManActivity extends BaseActivity {
    @Bind(R.id.myactionbar_back)
    ImageView myactionbarBack;
    @Bind(R.id.myactionbar_titile)
    TextView myactionbarTitile;
    @Bind(R.id.myactionbar_righttext)
    TextView myactionbarRighttext;
    @Bind(R.id.myactionall_top_linalyout)
    LinearLayout myactionallTopLinalyout;
    @Bind(R.id.addres_man_dizhi_name_tv)
    TextView addresManDizhiNameTv;
    @Bind(R.id.addres_man_dizhi_details_tv)
    TextView addresManDizhiDetailsTv;
    @Bind(R.id.address_man_dizhi_relayout)
    RelativeLayout addressManDizhiRelayout;
    @Bind(R.id.mymessage_info_right_img)
    ImageView mymessageInfoRightImg;
    @Bind(R.id.personal_fragment_hongdian_img)
    TextView personalFragmentHongdianImg;
    @Bind(R.id.address_add_relayout)
    RelativeLayout addressAddRelayout;

    @Override
    protected int getLayoutId() {
        return R.layout.address_man_activity;
    }

    @Override
    protected void init() {

        myactionbarTitile.setText("地址管理");
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void onResume() {
        super.onResume();

        // A non-empty huishouname alone decides which row is shown; huishouaddress is read only
        // inside this branch.
        if (!TextUtils.isEmpty(SharedPrefsUtils.getValue("huishouname"))) {
            AppUtil.setMyViewIsGone(addressAddRelayout);
            AppUtil.setMyViewIsVisibity(addressManDizhiRelayout);

            addresManDizhiNameTv.setText("" + SharedPrefsUtils.getValue("huishouname"));
            addresManDizhiDetailsTv.setText("" + SharedPrefsUtils.getValue("huishouaddress"));
        } else {
            // With no name saved, the address row is hidden and the add row takes its place.
            AppUtil.setMyViewIsGone(addressManDizhiRelayout);
            AppUtil.setMyViewIsVisibity(addressAddRelayout);

        }

    }

    @OnClick({R.id.address_man_dizhi_relayout, R.id.myactionbar_back, R.id.address_add_relayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This opens the edit screen through startMyActivity and passes no extra, unlike the
            // add path below.
            case R.id.address_man_dizhi_relayout://地址信息
                AppUtil.startMyActivity(AddressManActivity.this, EditPersonalInfoActivity.class, false);
                break;
            case R.id.myactionbar_back://返回
                AppUtil.closeMyActivity(AddressManActivity.this);
                break;
            case R.id.address_add_relayout://添加
                // The add screen gets the extra isinfo with the value nop, and the separate
                // animation call follows this launch.
                startActivity(new Intent(AddressManActivity.this, AddPersonalInfoActivity.class).putExtra("isinfo", "nop"));
                AppUtil.showActivityAnmiant(AddressManActivity.this);
                break;
        }
    }
}
