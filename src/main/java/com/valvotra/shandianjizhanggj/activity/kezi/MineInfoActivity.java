/*
 * Shows the signed-in user's profile. init sets the title and shows the phone number kept in
 * shared preferences under "userphones". The setup_close view asks for confirmation when a
 * non-empty "userid" is stored. Confirming blanks the user and recycle-address keys, opens the
 * login screen and finishes all activities through AppManager. Back closes the screen through
 * AppUtil.closeMyActivity.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.base.BaseActivity;
import com.valvotra.shandianjizhanggj.utils.AppManager;
import com.valvotra.shandianjizhanggj.utils.AppUtil;
import com.valvotra.shandianjizhanggj.utils.StringUtils;

/**
 * 我的信息
 */
public class MineInfoActivity extends BaseActivity {

    @Bind(R.id.myactionbar_back)
    ImageView myactionbarBack;
    @Bind(R.id.myactionbar_titile)
    TextView myactionbarTitile;
    @Bind(R.id.myactionbar_righttext)
    TextView myactionbarRighttext;
    @Bind(R.id.myactionall_top_linalyout)
    LinearLayout myactionallTopLinalyout;
    @Bind(R.id.mine_info_phone_tv)
    TextView mineInfoPhoneTv;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_info_activity;
    }


    @Override
    protected void init() {
        myactionbarTitile.setText("个人资料");
        // Prefixing "" turns the stored value into text. If the value is null, the view shows the
        // word null.
        mineInfoPhoneTv.setText(""+ SharedPrefsUtils.getValue("userphones"));
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.myactionbar_back)
    public void onViewClicked() {
        AppUtil.closeMyActivity(MineInfoActivity.this);
    }

    @OnClick(R.id.setup_close)
    public void onViClostInfo() {
        // A non-empty stored user id is what counts as logged in here.
        if(StringUtils.isNotStringEmpty(SharedPrefsUtils.getValue("userid"))){
            // The "取消" (cancel) label sits on the positive button and "确定" (confirm) on the
            // negative one, so logout runs from the negative button.
            new AlertDialog.Builder(mContext,AlertDialog.THEME_HOLO_LIGHT).setTitle("提示").setMessage("确定退出登录吗？")
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Keys are set to empty strings rather than removed, which the user id
                            // check above reads as logged out.
                            SharedPrefsUtils.putValue("userphones","");  // 用户手机号
                            SharedPrefsUtils.putValue("userid","");  // 用户Id
                            SharedPrefsUtils.putValue("userimg","");  // 用户头像
                            //回收地址
                            SharedPrefsUtils.putValue("huishouname","");  // 联系人
                            SharedPrefsUtils.putValue("huishouaddress","");  // 详细地址
                            SharedPrefsUtils.putValue("huishouaphone","");  // 联系方式
                            SharedPrefsUtils.putValue("huishouxuanze","");  // 选择的省市区
                            SharedPrefsUtils.putValue("huishouxiangzi","");  // 街道和小区
                            SharedPrefsUtils.putValue("huishouyoubian","");  // 邮编号
                            SharedPrefsUtils.putValue("HuiShouStatus","");  // 回收状态

                            dialog.dismiss();
                            // Login is started and its opening animation applied before
                            // finishAllActivity, while this activity is still running.
                            startActivity(new Intent(mContext, MyLoginActivity.class));
                            AppUtil.showActivityAnmiant(MineInfoActivity.this);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }).show();
        }else{
            // With no stored user id, tapping the view only shows a short message asking the user
            // to log in.
            AppUtil.showShort(mContext,"您还没有登录，请登录");
        }
    }
}
