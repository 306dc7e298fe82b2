/*
 * Shows the stored phone number and opens one of four screens for the tapped row. The text is read
 * in init(), so it reflects the stored value at the moment the view is created. HomeMainActivity
 * removes this fragment on logout so that a later login builds the view anew with the new phone.
 * SetUpActivity, opened from the settings row, sends the broadcasts that drive that removal.
 */
package com.valvotra.shandianjizhanggj.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.personal.FeedBackActivity;
import com.valvotra.shandianjizhanggj.activity.personal.MyMessageActivity;
import com.valvotra.shandianjizhanggj.activity.personal.QuestionMsgActivity;
import com.valvotra.shandianjizhanggj.activity.personal.SetUpActivity;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.base.BaseFragment;
import com.valvotra.shandianjizhanggj.utils.AppUtil;

/**
 * The loan app's personal centre, shown in the host's 我的 tab once a user is stored: the stored
 * phone number, and rows that open messages, feedback, questions and settings.
 */
public class PersonalFragment extends BaseFragment {

    @Bind(R.id.personal_phone_tv)
    TextView personalPhoneTv;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_fragment;
    }

    @Override
    protected void init() {
        // A phone never stored reads as "" from SharedPrefsUtils, so the field then shows empty.
        personalPhoneTv.setText("" + SharedPrefsUtils.getValue("userphones"));
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.personal_message_layout, R.id.personal_feedback_layout, R.id.personal_question_layout, R.id.personal_setup_layout})
    public void onViewClicked(View view) {
        // Each case starts its screen and then calls AppUtil.showActivityAnmiant with the host
        // activity; an id outside the four does nothing.
        switch (view.getId()) {
            case R.id.personal_message_layout:
                startActivity(new Intent(mContext, MyMessageActivity.class));
                AppUtil.showActivityAnmiant(getActivity());
                break;
            case R.id.personal_feedback_layout:
                startActivity(new Intent(mContext, FeedBackActivity.class));
                AppUtil.showActivityAnmiant(getActivity());
                break;
            case R.id.personal_question_layout:
                startActivity(new Intent(mContext, QuestionMsgActivity.class));
                AppUtil.showActivityAnmiant(getActivity());
                break;
            case R.id.personal_setup_layout:
                startActivity(new Intent(mContext, SetUpActivity.class));
                AppUtil.showActivityAnmiant(getActivity());
                break;
        }
    }
}
