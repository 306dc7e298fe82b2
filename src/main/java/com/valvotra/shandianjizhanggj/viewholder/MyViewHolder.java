package com.valvotra.shandianjizhanggj.viewholder;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds one row view and caches the child views found in it by id.
 */
public class MyViewHolder {

    private View convertView;
    private SparseArray<View> views = new SparseArray<>();

    public MyViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
