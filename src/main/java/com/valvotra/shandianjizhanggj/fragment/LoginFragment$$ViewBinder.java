/*
 * Binds LoginFragment's views: five fields are assigned from the layout and two views get
 * debounced click listeners, the code button serving as both field and click target. unbind nulls
 * the fields but leaves the listeners on the views.
 */
package com.valvotra.shandianjizhanggj.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the loginCodeText field and its btncodeOnClick listener.
    view = finder.findRequiredView(source, R.id.login_btncode, "field 'loginCodeText' and method 'btncodeOnClick'");
    target.loginCodeText = finder.castView(view, R.id.login_btncode, "field 'loginCodeText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btncodeOnClick();
      }
    });
    // Phone and code inputs, title text and close image are plain field bindings with no
    // listeners.
    view = finder.findRequiredView(source, R.id.login_tel, "field 'loginTelEdit'");
    target.loginTelEdit = finder.castView(view, R.id.login_tel, "field 'loginTelEdit'");
    view = finder.findRequiredView(source, R.id.login_code, "field 'loginCodeEdit'");
    target.loginCodeEdit = finder.castView(view, R.id.login_code, "field 'loginCodeEdit'");
    view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'myactionTitle'");
    target.myactionTitle = finder.castView(view, R.id.myactionbar_titile, "field 'myactionTitle'");
    view = finder.findRequiredView(source, R.id.myactionbar_back, "field 'mycloseimg'");
    target.mycloseimg = finder.castView(view, R.id.myactionbar_back, "field 'mycloseimg'");
    // The login button is bound only for clicks; no field keeps it.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'loginBtnokOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginBtnokOnClick();
      }
    });
  }

  /**
   * Drops the five view references so the fragment holds none after unbinding.
   */
  @Override public void unbind(T target) {
    target.loginCodeText = null;
    target.loginTelEdit = null;
    target.loginCodeEdit = null;
    target.myactionTitle = null;
    target.mycloseimg = null;
  }
}
