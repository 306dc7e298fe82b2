/*
 * Wires XinyongkaFragment's layout into its fields. bind looks up each view id in source through
 * the Butter Knife finder, casts it to the field's type and stores it on target. It then attaches
 * a debounced click handler to the retry button, which calls reloadXykInfo. unbind nulls the seven
 * view fields again, so the fragment stops holding views it no longer shows.
 */
package com.valvotra.shandianjizhanggj.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.myscrollview.BorderScrollView;
import com.valvotra.shandianjizhanggj.myview.MyGridView;
import com.valvotra.shandianjizhanggj.myview.MyListView;

public class XinyongkaFragment$$ViewBinder<T extends XinyongkaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from source.
    // A layout missing any of these ids therefore stops binding at that point instead of leaving a
    // null field behind.
    view = finder.findRequiredView(source, R.id.xinyongka_fragment_mygridview, "field 'xykGridView'");
    target.xykGridView = finder.castView(view, R.id.xinyongka_fragment_mygridview, "field 'xykGridView'");
    view = finder.findRequiredView(source, R.id.xinyongka_fragment_mylistview, "field 'xykListView'");
    target.xykListView = finder.castView(view, R.id.xinyongka_fragment_mylistview, "field 'xykListView'");
    view = finder.findRequiredView(source, R.id.xinyongka_fragment_titles_tv, "field 'xykTitles'");
    target.xykTitles = finder.castView(view, R.id.xinyongka_fragment_titles_tv, "field 'xykTitles'");
    view = finder.findRequiredView(source, R.id.xyk_fragment_borderscrollview, "field 'xykBorderscrollview'");
    target.xykBorderscrollview = finder.castView(view, R.id.xyk_fragment_borderscrollview, "field 'xykBorderscrollview'");
    view = finder.findRequiredView(source, R.id.xyk_fragment_coung_linoayout, "field 'xykCountLinlayout'");
    target.xykCountLinlayout = finder.castView(view, R.id.xyk_fragment_coung_linoayout, "field 'xykCountLinlayout'");
    view = finder.findRequiredView(source, R.id.xyk_fragment_error_relayout, "field 'errorXykRelayout'");
    target.errorXykRelayout = finder.castView(view, R.id.xyk_fragment_error_relayout, "field 'errorXykRelayout'");
    view = finder.findRequiredView(source, R.id.xyk_fragment_loading_relayout, "field 'loadingXykRelayout'");
    target.loadingXykRelayout = finder.castView(view, R.id.xyk_fragment_loading_relayout, "field 'loadingXykRelayout'");
    view = finder.findRequiredView(source, R.id.error_btn_cxjz, "method 'reloadXykInfo'");
    // Butter Knife's debouncing listener ignores further clicks until its re-enable runs on the
    // main thread, so a quick double tap starts one reload instead of two overlapping page 1
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.reloadXykInfo();
      }
    });
  }

  /**
   * Only the seven field references are cleared; the click listener stays attached to the button
   * view itself.
   */
  @Override public void unbind(T target) {
    target.xykGridView = null;
    target.xykListView = null;
    target.xykTitles = null;
    target.xykBorderscrollview = null;
    target.xykCountLinlayout = null;
    target.errorXykRelayout = null;
    target.loadingXykRelayout = null;
  }
}
