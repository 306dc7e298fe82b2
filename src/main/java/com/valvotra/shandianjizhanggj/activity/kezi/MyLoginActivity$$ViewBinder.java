/*
 * Binds MyLoginActivity's fields and click handlers to its layout views by id, and unbind clears
 * the four fields. The login_btncode view is used twice: it is stored as loginCodeText and also
 * calls btncodeOnClick, so one lookup serves both purposes.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class MyLoginActivity$$ViewBinder<T extends com.valvotra.shandianjizhanggj.activity.kezi.MyLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, because a missing id breaks both
    // through this single required lookup.
    view = finder.findRequiredView(source, R.id.login_btncode, "field 'loginCodeText' and method 'btncodeOnClick'");
    target.loginCodeText = finder.castView(view, R.id.login_btncode, "field 'loginCodeText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btncodeOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_tel, "field 'loginTelEdit'");
    target.loginTelEdit = finder.castView(view, R.id.login_tel, "field 'loginTelEdit'");
    view = finder.findRequiredView(source, R.id.login_code, "field 'loginCodeEdit'");
    target.loginCodeEdit = finder.castView(view, R.id.login_code, "field 'loginCodeEdit'");
    // This is the same title id that MyHuiShouActivity's binder looks up, so each of their layouts
    // must declare it.
    view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'myactionTitle'");
    target.myactionTitle = finder.castView(view, R.id.myactionbar_titile, "field 'myactionTitle'");
    view = finder.findRequiredView(source, R.id.myactionbar_back, "method 'closemyAcy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closemyAcy();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'loginBtnokOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtnokOnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners attached in bind are not removed here.
    target.loginCodeText = null;
    target.loginTelEdit = null;
    target.loginCodeEdit = null;
    target.myactionTitle = null;
  }
}
