/*
 * Connects LoginActivity's fields and click handlers to its inflated layout: bind looks up each
 * view by id, stores the cast view in the matching activity field and attaches debouncing click
 * listeners that forward to the activity's handler methods, while unbind clears the stored fields
 * again.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The login_btncode view has two roles, so this one lookup both fills loginCodeText and
    // receives the listener that calls btncodeOnClick.
    view = finder.findRequiredView(source, R.id.login_btncode, "field 'loginCodeText' and method 'btncodeOnClick'");
    target.loginCodeText = finder.castView(view, R.id.login_btncode, "field 'loginCodeText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btncodeOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_tel, "field 'loginTelEdit'");
    target.loginTelEdit = finder.castView(view, R.id.login_tel, "field 'loginTelEdit'");
    view = finder.findRequiredView(source, R.id.login_code, "field 'loginCodeEdit'");
    target.loginCodeEdit = finder.castView(view, R.id.login_code, "field 'loginCodeEdit'");
    view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'myactionTitle'");
    target.myactionTitle = finder.castView(view, R.id.myactionbar_titile, "field 'myactionTitle'");
    // The back and login buttons only need click handlers, so their views are looked up without
    // being stored in any field.
    view = finder.findRequiredView(source, R.id.myactionbar_back, "method 'closemyAcy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closemyAcy();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'loginBtnokOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginBtnokOnClick();
      }
    });
  }

  /**
   * Only the four view fields are cleared; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.loginCodeText = null;
    target.loginTelEdit = null;
    target.loginCodeEdit = null;
    target.myactionTitle = null;
  }
}
