package com.valvotra.shandianjizhanggj.myview.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's dialogs: inflates getLayoutId() without a title and hands the view to init.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Creates the given dialog class and sets the bundle as its arguments.
     */
    public static BaseDialogFragment newInstance(Class<? extends BaseDialogFragment> cls, Bundle bundle) {
        BaseDialogFragment fragment;
        // java.lang is spelt out: Fragment has its own nested InstantiationException.
        try {
            fragment = cls.newInstance();
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        init(view);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void init(View view);
}
