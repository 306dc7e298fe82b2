/*
 * Wires AboutUsMyActivity's four display views and its back-button handler to the inflated layout,
 * and clears those fields again on unbind.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvotra.shandianjizhanggj.R;

public class AboutUsMyActivity$$ViewBinder<T extends AboutUsMyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aboutas_fragment_nytext, "field 'myaboutText'");
    target.myaboutText = finder.castView(view, R.id.aboutas_fragment_nytext, "field 'myaboutText'");
    view = finder.findRequiredView(source, R.id.aboutas_fragment_nytextitle, "field 'mytitlevaltx'");
    target.mytitlevaltx = finder.castView(view, R.id.aboutas_fragment_nytextitle, "field 'mytitlevaltx'");
    view = finder.findRequiredView(source, R.id.about_us_phoneimg, "field 'aboutusImg'");
    target.aboutusImg = finder.castView(view, R.id.about_us_phoneimg, "field 'aboutusImg'");
    // The shared action-bar title id is bound here as aboutusTitle, so the inflated layout must
    // include that action bar.
    view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'aboutusTitle'");
    target.aboutusTitle = finder.castView(view, R.id.myactionbar_titile, "field 'aboutusTitle'");
    // The back arrow is looked up only for its click handler and is stored in no field, which is
    // why unbind has nothing to reset for it. Its debouncing listener calls the no-argument
    // handler.
    view = finder.findRequiredView(source, R.id.myactionbar_back, "method 'btnAboutOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAboutOnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.myaboutText = null;
    target.mytitlevaltx = null;
    target.aboutusImg = null;
    target.aboutusTitle = null;
  }
}
