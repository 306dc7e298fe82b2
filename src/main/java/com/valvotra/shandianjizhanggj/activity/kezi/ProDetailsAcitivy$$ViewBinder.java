/*
 * Connects ProDetailsAcitivy's annotated fields and click handler to the views of an inflated
 * layout. bind looks up each view by id, casts it to the field's declared type and stores it on
 * the target. The back button and the details text also get a click listener that forwards to the
 * target's single onViewClicked, which tells them apart by id. unbind clears the same seven fields
 * but leaves the listeners in place.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.myview.frayout.FlowTagLayout;

public class ProDetailsAcitivy$$ViewBinder<T extends ProDetailsAcitivy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the layout the target inflates.
    view = finder.findRequiredView(source, R.id.myactionbar_back, "field 'myactionbarBack' and method 'onViewClicked'");
    target.myactionbarBack = finder.castView(view, R.id.myactionbar_back, "field 'myactionbarBack'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'myactionbarTitile'");
    target.myactionbarTitile = finder.castView(view, R.id.myactionbar_titile, "field 'myactionbarTitile'");
    view = finder.findRequiredView(source, R.id.myactionall_top_linalyout, "field 'myactionallTopLinalyout'");
    target.myactionallTopLinalyout = finder.castView(view, R.id.myactionall_top_linalyout, "field 'myactionallTopLinalyout'");
    view = finder.findRequiredView(source, R.id.pro_details_tv, "field 'proDetailsTv' and method 'onViewClicked'");
    target.proDetailsTv = finder.castView(view, R.id.pro_details_tv, "field 'proDetailsTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.size_flow_layout1, "field 'sizeFlowLayout1'");
    target.sizeFlowLayout1 = finder.castView(view, R.id.size_flow_layout1, "field 'sizeFlowLayout1'");
    view = finder.findRequiredView(source, R.id.size_flow_layout2, "field 'sizeFlowLayout2'");
    target.sizeFlowLayout2 = finder.castView(view, R.id.size_flow_layout2, "field 'sizeFlowLayout2'");
    view = finder.findRequiredView(source, R.id.size_flow_layout3, "field 'sizeFlowLayout3'");
    target.sizeFlowLayout3 = finder.castView(view, R.id.size_flow_layout3, "field 'sizeFlowLayout3'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views when the target outlives its layout; any later reader
    // of these fields has to expect null.
    target.myactionbarBack = null;
    target.myactionbarTitile = null;
    target.myactionallTopLinalyout = null;
    target.proDetailsTv = null;
    target.sizeFlowLayout1 = null;
    target.sizeFlowLayout2 = null;
    target.sizeFlowLayout3 = null;
  }
}
