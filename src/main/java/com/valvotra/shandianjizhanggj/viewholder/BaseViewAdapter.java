/*
 * Abstract BaseAdapter for ListView or GridView rows over a list held by reference. getView
 * inflates the layout only when no recycled view is offered, keeps a MyViewHolder in that view's
 * tag, reuses it on recycling, then calls setShowData with the item cast to T.
 */
package com.valvotra.shandianjizhanggj.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A BaseAdapter over the given list: each row inflates the item layout once and keeps one
 * MyViewHolder in its tag; binding is left to setShowData.
 */
public abstract class BaseViewAdapter<T> extends BaseAdapter {

    private List showItems;
    private int layoutid;

    public BaseViewAdapter(List showItems, int layoutid) {
        this.showItems = showItems;
        this.layoutid = layoutid;
    }

    public abstract void setShowData(MyViewHolder holder, T t, int position);

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return showItems == null ? 0 : showItems.size();
    }

    @Override
    public Object getItem(int position) {
        return showItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an item when the data changes.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutid, parent, false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // The cast to T is unchecked, so the list must hold only T items or the mismatch surfaces
        // where setShowData uses them.
        setShowData(holder, (T) showItems.get(position), position);
        return convertView;
    }
}
