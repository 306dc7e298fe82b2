/*
 * Base for fragments that inflate a layout, bind it with ButterKnife and then run the subclass's
 * init() and initData() in that order, each time the view is created.
 */
package com.valvotra.shandianjizhanggj.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the fragments: inflates the layout, binds the views, sets mContext, then calls init()
 * and initData().
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Set before init() so that subclasses can use mContext there.
        mContext = getActivity();
        init();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; a later onCreateView binds them
        // again.
        ButterKnife.unbind(this);
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract void initData();
}
