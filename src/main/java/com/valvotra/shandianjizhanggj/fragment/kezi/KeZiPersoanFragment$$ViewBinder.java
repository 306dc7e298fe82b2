/*
 * Binds six views of KeZiPersoanFragment by id from the given source and casts each one to its
 * field's type. Four of them also get a DebouncingOnClickListener: the huishou, address,
 * gerenziliao and guanyuwmen layouts. Each listener forwards the clicked view to
 * target.onViewClicked, which tells the four apart by id. unbind sets all six fields to null but
 * does not remove the click listeners from the views.
 */
package com.valvotra.shandianjizhanggj.fragment.kezi;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class KeZiPersoanFragment$$ViewBinder<T extends KeZiPersoanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, using the quoted text to name the field in
    // the error.
    view = finder.findRequiredView(source, R.id.kezi_personal_img, "field 'keziPersonalImg'");
    target.keziPersonalImg = finder.castView(view, R.id.kezi_personal_img, "field 'keziPersonalImg'");
    view = finder.findRequiredView(source, R.id.kezi_personal_phone_tv, "field 'keziPersonalPhoneTv'");
    target.keziPersonalPhoneTv = finder.castView(view, R.id.kezi_personal_phone_tv, "field 'keziPersonalPhoneTv'");
    // The same view is stored in the field and given the listener, so p0 passed to onViewClicked
    // is the layout itself and its id selects the switch case.
    view = finder.findRequiredView(source, R.id.kezi_personal_huishou_layout, "field 'keziPersonalHuishouLayout' and method 'onViewClicked'");
    target.keziPersonalHuishouLayout = finder.castView(view, R.id.kezi_personal_huishou_layout, "field 'keziPersonalHuishouLayout'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kezi_personal_address_layout, "field 'keziPersonalAddressLayout' and method 'onViewClicked'");
    target.keziPersonalAddressLayout = finder.castView(view, R.id.kezi_personal_address_layout, "field 'keziPersonalAddressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kezi_personal_gerenziliao, "field 'keziPersonalGerenziliao' and method 'onViewClicked'");
    target.keziPersonalGerenziliao = finder.castView(view, R.id.kezi_personal_gerenziliao, "field 'keziPersonalGerenziliao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_guanyuwmen, "field 'personalGuanyuwmen' and method 'onViewClicked'");
    target.personalGuanyuwmen = finder.castView(view, R.id.personal_guanyuwmen, "field 'personalGuanyuwmen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the views and their listeners stay as they are.
   */
  @Override public void unbind(T target) {
    target.keziPersonalImg = null;
    target.keziPersonalPhoneTv = null;
    target.keziPersonalHuishouLayout = null;
    target.keziPersonalAddressLayout = null;
    target.keziPersonalGerenziliao = null;
    target.personalGuanyuwmen = null;
  }
}
