package com.valvotra.shandianjizhanggj.myscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its OnBorderListener when it has been scrolled to its top or its end.
 */
public class BorderScrollView extends ScrollView {

    private OnBorderListener onBorderListener;

    public BorderScrollView(Context context) {
        super(context);
    }

    public BorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBorderListener(OnBorderListener onBorderListener) {
        this.onBorderListener = onBorderListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        if (onBorderListener == null || child == null) {
            return;
        }
        if (t + getHeight() >= child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom()) {
            onBorderListener.onBottom();
        } else if (t == 0) {
            onBorderListener.onTop();
        }
    }

    public interface OnBorderListener {
        void onTop();

        void onBottom();
    }
}
