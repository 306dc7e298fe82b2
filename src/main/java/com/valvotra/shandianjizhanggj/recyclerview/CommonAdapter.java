/*
 * Uses the one layout id given at construction for every view type and keeps the context for
 * subclasses, which still supply convert.
 */
package com.valvotra.shandianjizhanggj.recyclerview;

import android.content.Context;

import java.util.List;

/**
 * A MultiItemTypeAdapter with one item layout for every row.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected Context mContext;
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(datas);
        mContext = context;
        mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return mLayoutId;
    }
}
