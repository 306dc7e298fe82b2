/*
 * Wires the about-us activity's three text views and its back button to their layout views with
 * ButterKnife. bind looks each view up by resource id and casts it into the matching activity
 * field. It gives the back button a debounced click listener that calls btnAboutOnClick. unbind
 * clears the three fields again.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class KeZiAboutUsMyActivity$$ViewBinder<T extends com.valvotra.shandianjizhanggj.activity.kezi.KeZiAboutUsMyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error raised when the id is not found in the
    // source.
    view = finder.findRequiredView(source, R.id.aboutas_fragment_nytext, "field 'myaboutText'");
    target.myaboutText = finder.castView(view, R.id.aboutas_fragment_nytext, "field 'myaboutText'");
    view = finder.findRequiredView(source, R.id.aboutas_fragment_nytextitle, "field 'mytitlevaltx'");
    target.mytitlevaltx = finder.castView(view, R.id.aboutas_fragment_nytextitle, "field 'mytitlevaltx'");
    view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'aboutusTitle'");
    target.aboutusTitle = finder.castView(view, R.id.myactionbar_titile, "field 'aboutusTitle'");
    // The back button is looked up only to attach the listener. No field holds it, so unbind has
    // nothing to clear for it.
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
    target.aboutusTitle = null;
  }
}
