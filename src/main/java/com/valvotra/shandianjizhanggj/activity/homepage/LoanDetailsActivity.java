/*
 * Loan details screen that only supplies its layout to BaseActivity and keeps a reference to
 * itself as context. It loads no data.
 */
package com.valvotra.shandianjizhanggj.activity.homepage;

import android.content.Context;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.base.BaseActivity;

/**
 * 贷款详情
 */

public class LoanDetailsActivity  extends BaseActivity{
    private Context mContext;
    @Override
    protected int getLayoutId() {
        return R.layout.loan_details_activity;
    }

    @Override
    protected void init() {
        mContext=this;
    }

    @Override
    protected void initData() {

    }
}
