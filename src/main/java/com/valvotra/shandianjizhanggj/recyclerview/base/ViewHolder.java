package com.valvotra.shandianjizhanggj.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.viewholder.MyViewHolder;

/**
 * RecyclerView holder that caches the child views of its item by id, through a MyViewHolder.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final MyViewHolder views;

    public ViewHolder(View itemView) {
        super(itemView);
        views = new MyViewHolder(itemView);
    }

    public <T extends View> T getView(int viewId) {
        return views.getView(viewId);
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
