/*
 * Binds the views of HomePageTwoFragment's layout to its annotated fields and wires its reload
 * button, for ButterKnife to run once the fragment's view exists. bind looks up each id in the
 * given source, casts it to the field's type and stores it on the target. unbind later nulls those
 * same six fields so the fragment stops holding its view references.
 */
package com.valvotra.shandianjizhanggj.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.myview.MyGridView;

public class HomePageTwoFragment$$ViewBinder<T extends HomePageTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails, using the quoted description, when an id is absent from the layout,
    // so every view listed here must exist in the bound layout.
    View view;
    view = finder.findRequiredView(source, R.id.homepage_zixun_linay, "field 'zixunLinlayout'");
    target.zixunLinlayout = finder.castView(view, R.id.homepage_zixun_linay, "field 'zixunLinlayout'");
    view = finder.findRequiredView(source, R.id.homepage_zixun_linay_err, "field 'zixunLinlayoutErr'");
    target.zixunLinlayoutErr = finder.castView(view, R.id.homepage_zixun_linay_err, "field 'zixunLinlayoutErr'");
    view = finder.findRequiredView(source, R.id.homepage_zixun_linay_ok, "field 'zixunLinlayoutOk'");
    target.zixunLinlayoutOk = finder.castView(view, R.id.homepage_zixun_linay_ok, "field 'zixunLinlayoutOk'");
    view = finder.findRequiredView(source, R.id.homepage_two_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.homepage_two_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.homepage_two_recyclerview2, "field 'myrecycler'");
    target.myrecycler = finder.castView(view, R.id.homepage_two_recyclerview2, "field 'myrecycler'");
    view = finder.findRequiredView(source, R.id.homepage_two_pulltoresreshview66, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.homepage_two_pulltoresreshview66, "field 'refreshLayout'");
    // The reload button is looked up only to attach a listener and is stored in no field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.error_btn_cxjz, "method 'sreloadInfo'");
    // DebouncingOnClickListener ignores taps that arrive while an earlier one is still being
    // handled, so quick repeated taps run sreloadInfo once rather than once per tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.sreloadInfo();
        }
      }
    );
  }

  @Override
  public void unbind(T target) {
    target.zixunLinlayout = null;
    target.zixunLinlayoutErr = null;
    target.zixunLinlayoutOk = null;
    target.mRecyclerView = null;
    target.myrecycler = null;
    target.refreshLayout = null;
  }
}
