/*
 * Supplies items to an AdapterView as tag views. onlyAddAll replaces the list and notifies
 * observers, and getView builds each tag so that its look follows the view's selected flag. The
 * adapter keeps no selection of its own: whatever hosts the tags sets a tag's selected flag, and
 * the background and text colour switch with it.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives one TextView tag per item, showing the item's text; a selected tag is blue with white
 * text, the others light grey with dark text.
 */
public class TagAdapter<T> extends BaseAdapter {

    private final Context mContext;
    /**
     * Owned by the adapter. onlyAddAll copies the caller's elements into it, so later changes to
     * the caller's list do not show until the next call.
     */
    private final List<T> mDataList = new ArrayList<>();

    public TagAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tag = new TextView(mContext);
        // Eight density-independent pixels in pixels. At density 2, pad is 16, giving 32 px left
        // and right and 16 px top and bottom.
        int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        tag.setPadding(2 * pad, pad, 2 * pad, pad);
        tag.setGravity(Gravity.CENTER);
        StateListDrawable background = new StateListDrawable();
        // The first matching state wins, so the selected entry must come before the empty set,
        // which matches every state; the colour list below keeps the same order.
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(0xFF2F80ED));
        background.addState(new int[]{}, new ColorDrawable(0xFFEEEEEE));
        tag.setBackground(background);
        tag.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFFFFFFFF, 0xFF333333}));
        // String.valueOf shows "null" for a null item.
        tag.setText(String.valueOf(mDataList.get(position)));
        return tag;
    }

    /** Replaces all tags with the given list. */
    public void onlyAddAll(List<T> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }
}
