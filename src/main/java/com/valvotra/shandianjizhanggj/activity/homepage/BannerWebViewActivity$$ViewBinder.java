/*
 * Connects BannerWebViewActivity's layout to its fields and click handlers. bind looks up each
 * required view by id in the source, casts two of them into the target's title and web view
 * fields, and attaches click listeners that call the target's two close methods. unbind clears the
 * two view fields so the activity no longer holds those views.
 */
package com.valvotra.shandianjizhanggj.activity.homepage;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class BannerWebViewActivity$$ViewBinder<T extends BannerWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_myactionbar_titile, "field 'mytitles'");
    target.mytitles = finder.castView(view, R.id.banner_myactionbar_titile, "field 'mytitles'");
    view = finder.findRequiredView(source, R.id.banner_imm_webview, "field 'submitImmWeb'");
    target.submitImmWeb = finder.castView(view, R.id.banner_imm_webview, "field 'submitImmWeb'");
    view = finder.findRequiredView(source, R.id.banner_myactionbar_back, "method 'getmyactionClose'");
    // The debouncing wrapper ignores further clicks until the main thread re-enables it, so one
    // tap triggers a single back or close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getmyactionClose();
      }
    });
    view = finder.findRequiredView(source, R.id.banner_close_righttext, "method 'getmyactionClose2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getmyactionClose2();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mytitles = null;
    target.submitImmWeb = null;
  }
}
