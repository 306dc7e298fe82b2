/*
 * Adds an onTop report to MyScrollView. The listener set here is kept locally for that purpose and
 * is also handed to MyScrollView.
 */
package com.valvotra.shandianjizhanggj.myscrollview;

import android.content.Context;
import android.util.AttributeSet;

import com.valvotra.shandianjizhanggj.myview.MyScrollView;

/**
 * A MyScrollView that also tells its OnBorderListener when it has been scrolled back to its top.
 */
public class BorderScrollView extends MyScrollView {

    private OnBorderListener onBorderListener;

    public BorderScrollView(Context context) {
        super(context);
    }

    public BorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBorderListener(OnBorderListener onBorderListener) {
        this.onBorderListener = onBorderListener;
        super.setOnBorderListener(onBorderListener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the parent's handling. A scroll y of 0 is the top edge, so a scroll from y
        // 120 back to 0 calls onTop for that change.
        if (onBorderListener != null && t == 0) {
            onBorderListener.onTop();
        }
    }

    public interface OnBorderListener extends MyScrollView.OnBorderListener {
        void onTop();
    }
}
