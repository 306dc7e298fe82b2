/*
 * Shows one notification message: init sets the title and copies the msgdescribe intent extra into
 * msgNoticTv, and the back button closes the screen through AppUtil.closeMyActivity.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.base.BaseActivity;
import com.valvotra.shandianjizhanggj.utils.AppUtil;

public class MessageNoticActivity extends BaseActivity {
    @Bind(R.id.myactionbar_titile)
    TextView MyTitles;
    @OnClick(R.id.myactionbar_back)
    public void closeMyActivity(){
        AppUtil.closeMyActivity(this);
    }
    @Bind(R.id.message_notic_textview)
    TextView msgNoticTv;
    private Context mContext;
    @Override
    protected int getLayoutId() {
        return R.layout.message_notic_activity;
    }

    @Override
    protected void init() {
        mContext=this;
        MyTitles.setText("通知消息");
        // Concatenating with an empty string turns a missing extra into the visible text "null"
        // instead of passing null to setText.
        msgNoticTv.setText(""+getIntent().getStringExtra("msgdescribe"));
    }

    @Override
    protected void initData() {

    }
}
