/*
 * Wires the fragment's one button to gotochanp through a debouncing click listener when
 * ButterKnife binds the view; findRequiredView fails the bind if the layout has no view with that
 * id.
 */
package com.valvotra.shandianjizhanggj.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class HomepageThreedFragment$$ViewBinder<T extends HomepageThreedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homepage_threed_fragmetn_btn, "method 'gotochanp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotochanp();
      }
    });
  }

  /**
   * Nothing to clear, since bind assigns no fields on the target.
   */
  @Override public void unbind(T target) {
  }
}
