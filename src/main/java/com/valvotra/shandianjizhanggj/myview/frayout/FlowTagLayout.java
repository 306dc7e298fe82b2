/*
 * Turns every adapter item into a child view and places the children in rows, with an 8dp gap
 * between tags and between rows. setAdapter swaps the data-set observer, clears the selection and
 * calls reloadData to rebuild all children; every later data change rebuilds them again and keeps
 * the selected positions. onMeasure and onLayout walk the children with matching wrap tests, so
 * the measured size agrees with the placement.
 */
package com.valvotra.shandianjizhanggj.myview.frayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the views of a ListAdapter out left to right, wrapping to a new row when one is full. In
 * checked mode 1 a tap selects that one tag and reports it to the OnTagSelectListener.
 */
public class FlowTagLayout extends ViewGroup {

    private ListAdapter mAdapter;
    /**
     * Registered on the current adapter; any data change rebuilds every child instead of updating
     * it in place.
     */
    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }
    };
    private OnTagSelectListener mOnTagSelectListener;
    private int mTagCheckMode;
    /**
     * Holds positions, not views. In mode 1 it has at most one entry, and it survives reloads so
     * the rebuilt tags are marked selected again.
     */
    private List<Integer> mSelected = new ArrayList<>();
    private int mGap;

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp converted to pixels, e.g. 16 px at density 2.0.
        mGap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        mOnTagSelectListener = onTagSelectListener;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops the old adapter from triggering reloads of this layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        // Old positions would refer to unrelated items in the new adapter.
        mSelected.clear();
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        reloadData();
    }

    private void reloadData() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so the adapter builds a fresh view for every item.
            View tag = mAdapter.getView(i, null, this);
            tag.setSelected(mSelected.contains(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
            addView(tag);
        }
    }

    private void onTagClick(int position) {
        // In any other mode taps change nothing and the listener is never called.
        if (mTagCheckMode != 1) {
            return;
        }
        mSelected.clear();
        mSelected.add(position);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (mOnTagSelectListener != null) {
            // The listener gets a copy, so changing that list leaves mSelected untouched.
            mOnTagSelectListener.onItemSelect(this, new ArrayList<>(mSelected));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under UNSPECIFIED the rows never wrap; otherwise each row may use the given width minus
        // the horizontal padding.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // A row wraps only when it already holds a tag, so a tag wider than the row still gets
            // a row to itself; e.g. with a budget of 300, a gap of 16, a row at 200 and a tag 100
            // wide, 316 > 300 starts a new row.
            if (lineWidth > 0 && lineWidth + mGap + cw > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight + mGap;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? mGap : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        width = Math.max(width, lineWidth);
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Same test as in onMeasure, expressed in x coordinates: x already includes the gap
            // that follows the previous tag.
            if (x > getPaddingLeft() && x + cw > right) {
                x = getPaddingLeft();
                y += lineHeight + mGap;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mGap;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
