/*
 * Checks, on each scroll change, whether the viewport has reached the end of the single child and
 * then calls the registered OnBorderListener.
 */
package com.valvotra.shandianjizhanggj.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its OnBorderListener when it has been scrolled to its end.
 */
public class MyScrollView extends ScrollView {

    private OnBorderListener onBorderListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBorderListener(OnBorderListener onBorderListener) {
        this.onBorderListener = onBorderListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        // The end is reached when the top offset plus the view height covers the child height plus
        // vertical padding; e.g. with a child of 2000, no padding and a height of 800, it fires at
        // t >= 1200 and again on every further scroll event there.
        if (onBorderListener != null && child != null
                && t + getHeight() >= child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom()) {
            onBorderListener.onBottom();
        }
    }

    public interface OnBorderListener {
        void onBottom();
    }
}
