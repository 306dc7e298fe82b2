/*
 * Binds the main activity's two tab radio buttons and its fragment container by resource id. Each
 * button gets a debounced click listener: the home tab calls mainhomeOnClick and the personal tab
 * calls mainPersonakOnClick. unbind clears the three fields but leaves the listeners on the
 * buttons.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class KeZiHomeMainActivity$$ViewBinder<T extends com.valvotra.shandianjizhanggj.activity.kezi.KeZiHomeMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the not-found error.
    view = finder.findRequiredView(source, R.id.kezi_main_tabbar_homepage, "field 'keziMainTabbarHomepage' and method 'mainhomeOnClick'");
    target.keziMainTabbarHomepage = finder.castView(view, R.id.kezi_main_tabbar_homepage, "field 'keziMainTabbarHomepage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainhomeOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.kezi_main_tabbar_personal, "field 'keziMainTabbarPersonal' and method 'mainPersonakOnClick'");
    target.keziMainTabbarPersonal = finder.castView(view, R.id.kezi_main_tabbar_personal, "field 'keziMainTabbarPersonal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainPersonakOnClick();
      }
    });
    // The container is only stored here. The activity uses the same id, not this field, when it
    // adds fragments.
    view = finder.findRequiredView(source, R.id.kezi_homepage_main_fragments, "field 'keziHomepageMainFragments'");
    target.keziHomepageMainFragments = finder.castView(view, R.id.kezi_homepage_main_fragments, "field 'keziHomepageMainFragments'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; both listeners stay on their views and still refer to the target.
    target.keziMainTabbarHomepage = null;
    target.keziMainTabbarPersonal = null;
    target.keziHomepageMainFragments = null;
  }
}
