package com.valvotra.shandianjizhanggj.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.valvotra.shandianjizhanggj.utils.AppManager;

/**
 * Base of the screens: sets the layout, binds the views, sets mContext and registers with
 * AppManager, then calls init() and initData().
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        init();
        initData();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract void initData();
}
