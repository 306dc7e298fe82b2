/*
 * Binds HighPraiseWebActivity's title TextView and WebView fields to views found in the source,
 * and attaches debounced click listeners that call the target's two close methods. unbind clears
 * only the two fields and leaves the listeners in place.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class HighPraiseWebActivity$$ViewBinder<T extends HighPraiseWebActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout without one of the four ids fails here, and
     * the quoted field or method name appears in the error message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.product_web_myactionbar_titile, "field 'mytitles'");
        target.mytitles = finder.castView(view, R.id.product_web_myactionbar_titile, "field 'mytitles'");
        view = finder.findRequiredView(source, R.id.product_imm_webview, "field 'submitImmWeb'");
        target.submitImmWeb = finder.castView(view, R.id.product_imm_webview, "field 'submitImmWeb'");
        view = finder.findRequiredView(source, R.id.product_web_myactionbar_back, "method 'getmyactionClose'");
        // The anonymous listener captures the final target, so a click calls the close method on
        // whichever object was bound here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.getmyactionClose();
            }
        });
        view = finder.findRequiredView(source, R.id.product_web_close_righttext, "method 'getmyactionClose2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.getmyactionClose2();
            }
        });
    }

    @Override public void unbind(T target) {
        target.mytitles = null;
        target.submitImmWeb = null;
    }
}
