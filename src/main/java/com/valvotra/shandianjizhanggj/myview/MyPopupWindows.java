/*
 * Wraps a content view in a PopupWindow that spans the full width, sizes to its content's height
 * and takes focus, on a transparent background. After construction, callers wire views inside that
 * content by id: setListenerCancle makes a view close the popup, and setListener forwards its
 * clicks to the listener given at construction.
 */
package com.valvotra.shandianjizhanggj.myview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-width, focusable PopupWindow showing the given content view. Views of that content can be
 * made to close it (setListenerCancle) or to report their clicks (setListener).
 */
public class MyPopupWindows extends PopupWindow {

    private View mContentView;
    private MyPopupListeners mListeners;

    public MyPopupWindows(Context context, View contentView, MyPopupListeners listeners) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContentView = contentView;
        mListeners = listeners;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * viewId must name a view inside the content view, since findViewById returns null otherwise.
     */
    public void setListenerCancle(int viewId) {
        mContentView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(int viewId) {
        mContentView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view itself is passed on, so one listener can tell the registered
                // views apart by id.
                mListeners.OnPopItemSelect(v);
            }
        });
    }
}
