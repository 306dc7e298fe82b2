/*
 * Binds the profile screen's back button, title, right-hand text, top bar layout and phone text
 * view to their layout views by id. Two views get debounced click listeners: the back button calls
 * onViewClicked and the setup_close view calls onViClostInfo. unbind nulls the five fields;
 * setup_close has no field.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class MineInfoActivity$$ViewBinder<T extends com.valvotra.shandianjizhanggj.activity.kezi.MineInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup fills the back button field and attaches its handler, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.myactionbar_back, "field 'myactionbarBack' and method 'onViewClicked'");
    target.myactionbarBack = finder.castView(view, R.id.myactionbar_back, "field 'myactionbarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'myactionbarTitile'");
    target.myactionbarTitile = finder.castView(view, R.id.myactionbar_titile, "field 'myactionbarTitile'");
    view = finder.findRequiredView(source, R.id.myactionbar_righttext, "field 'myactionbarRighttext'");
    target.myactionbarRighttext = finder.castView(view, R.id.myactionbar_righttext, "field 'myactionbarRighttext'");
    view = finder.findRequiredView(source, R.id.myactionall_top_linalyout, "field 'myactionallTopLinalyout'");
    target.myactionallTopLinalyout = finder.castView(view, R.id.myactionall_top_linalyout, "field 'myactionallTopLinalyout'");
    view = finder.findRequiredView(source, R.id.mine_info_phone_tv, "field 'mineInfoPhoneTv'");
    target.mineInfoPhoneTv = finder.castView(view, R.id.mine_info_phone_tv, "field 'mineInfoPhoneTv'");
    // setup_close is looked up only to attach its listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.setup_close, "method 'onViClostInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViClostInfo();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; both listeners stay attached to their views and still refer to
    // the target.
    target.myactionbarBack = null;
    target.myactionbarTitile = null;
    target.myactionbarRighttext = null;
    target.myactionallTopLinalyout = null;
    target.mineInfoPhoneTv = null;
  }
}
