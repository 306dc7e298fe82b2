/*
 * Connects MyHuiShouActivity's annotated fields and click handlers to the views in its layout.
 * bind finds each view by resource id, casts it into the matching field, and attaches debounced
 * listeners to the back and submit buttons. unbind clears the fields afterward. Every lookup is
 * required, so a layout missing any of these ids fails during binding rather than later, when the
 * field is used.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class MyHuiShouActivity$$ViewBinder<T extends com.valvotra.shandianjizhanggj.activity.kezi.MyHuiShouActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only describes the target in the error raised when the id is not found,
    // so it should keep naming the right field.
    view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'mytitles'");
    target.mytitles = finder.castView(view, R.id.myactionbar_titile, "field 'mytitles'");
    view = finder.findRequiredView(source, R.id.huishou_name_edit, "field 'huishouNameEdit'");
    target.huishouNameEdit = finder.castView(view, R.id.huishou_name_edit, "field 'huishouNameEdit'");
    view = finder.findRequiredView(source, R.id.huishou_status_edit, "field 'huishouStatusEdit'");
    target.huishouStatusEdit = finder.castView(view, R.id.huishou_status_edit, "field 'huishouStatusEdit'");
    // The id huishou_activty_edit is paired with the field huishouDanHaoEdit, and the two names
    // differ, so a rename of either must keep this pairing.
    view = finder.findRequiredView(source, R.id.huishou_activty_edit, "field 'huishouDanHaoEdit'");
    target.huishouDanHaoEdit = finder.castView(view, R.id.huishou_activty_edit, "field 'huishouDanHaoEdit'");
    view = finder.findRequiredView(source, R.id.my_huishou_nomsg, "field 'huishouLayout'");
    target.huishouLayout = finder.castView(view, R.id.my_huishou_nomsg, "field 'huishouLayout'");
    view = finder.findRequiredView(source, R.id.my_huishou_nomsg2, "field 'huishouLayout2'");
    target.huishouLayout2 = finder.castView(view, R.id.my_huishou_nomsg2, "field 'huishouLayout2'");
    view = finder.findRequiredView(source, R.id.myactionbar_back, "method 'myBackClose'");
    // The debouncing listener ignores a second tap that arrives before it re-enables itself, so
    // quick double taps call myBackClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myBackClose();
      }
    });
    view = finder.findRequiredView(source, R.id.huishou_btn_edit, "method 'dhTijiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dhTijiao();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind stay attached to their views.
    target.mytitles = null;
    target.huishouNameEdit = null;
    target.huishouStatusEdit = null;
    target.huishouDanHaoEdit = null;
    target.huishouLayout = null;
    target.huishouLayout2 = null;
  }
}
