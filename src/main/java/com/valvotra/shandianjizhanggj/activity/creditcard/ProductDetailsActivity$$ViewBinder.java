/*
 * Wires ProductDetailsActivity to its layout: bind looks up each view by id from the source, casts
 * it into the matching target field, and attaches click listeners that forward to four target
 * methods, while unbind clears the same view fields. bind needs the layout to already exist in the
 * source, because every lookup is required. unbind drops only the field references, so the
 * listeners attached in bind stay on their views. The description string passed with each lookup
 * names the field or method, so a missing view is reported against it.
 */
package com.valvotra.shandianjizhanggj.activity.creditcard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

/**
 * Generic over subclasses, so the same binder fills the package-visible fields of any T that
 * extends ProductDetailsActivity.
 */
public class ProductDetailsActivity$$ViewBinder<T extends ProductDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder abstracts where views come from and source is the object it searches. findRequiredView
   * throws an exception naming the field when the id is absent, so a layout lacking any of these
   * ids cannot be bound at all.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each value is consumed at once by castView or setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.prodect_detials_nomessage_error_relayout, "field 'myErrorRelativelayout'");
    // castView converts the found View to the declared field type, so a widget of another class
    // makes binding fail here rather than at later use.
    target.myErrorRelativelayout = finder.castView(view, R.id.prodect_detials_nomessage_error_relayout, "field 'myErrorRelativelayout'");
    view = finder.findRequiredView(source, R.id.prodect_detials_loading_relayout, "field 'myLoadingRelativelayout'");
    target.myLoadingRelativelayout = finder.castView(view, R.id.prodect_detials_loading_relayout, "field 'myLoadingRelativelayout'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_repayment, "field 'tv_repayment'");
    target.tv_repayment = finder.castView(view, R.id.tv_repayment, "field 'tv_repayment'");
    view = finder.findRequiredView(source, R.id.tv_apply_num, "field 'tv_apply_num'");
    target.tv_apply_num = finder.castView(view, R.id.tv_apply_num, "field 'tv_apply_num'");
    view = finder.findRequiredView(source, R.id.tv_price_range, "field 'tv_price_range'");
    target.tv_price_range = finder.castView(view, R.id.tv_price_range, "field 'tv_price_range'");
    view = finder.findRequiredView(source, R.id.tv_time_range, "field 'tv_time_range'");
    target.tv_time_range = finder.castView(view, R.id.tv_time_range, "field 'tv_time_range'");
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'tv_rate'");
    target.tv_rate = finder.castView(view, R.id.tv_rate, "field 'tv_rate'");
    view = finder.findRequiredView(source, R.id.tv_loan_time, "field 'tv_loan_time'");
    target.tv_loan_time = finder.castView(view, R.id.tv_loan_time, "field 'tv_loan_time'");
    view = finder.findRequiredView(source, R.id.et_default_money, "field 'et_default_money'");
    target.et_default_money = finder.castView(view, R.id.et_default_money, "field 'et_default_money'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'tv_deadline'");
    target.tv_deadline = finder.castView(view, R.id.tv_deadline, "field 'tv_deadline'");
    view = finder.findRequiredView(source, R.id.tv_apply_info, "field 'tv_apply_info'");
    target.tv_apply_info = finder.castView(view, R.id.tv_apply_info, "field 'tv_apply_info'");
    view = finder.findRequiredView(source, R.id.tv_requirement, "field 'tv_requirement'");
    target.tv_requirement = finder.castView(view, R.id.tv_requirement, "field 'tv_requirement'");
    // The id and the field name differ here: product_details_countrelayout fills mylinlayout,
    // which the activity uses as the anchor when showing the term popup.
    view = finder.findRequiredView(source, R.id.product_details_countrelayout, "field 'mylinlayout'");
    target.mylinlayout = finder.castView(view, R.id.product_details_countrelayout, "field 'mylinlayout'");
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'tv_head_title'");
    target.tv_head_title = finder.castView(view, R.id.tv_head_title, "field 'tv_head_title'");
    view = finder.findRequiredView(source, R.id.rl_whole_ui, "field 'rl_whole_ui'");
    target.rl_whole_ui = finder.castView(view, R.id.rl_whole_ui, "field 'rl_whole_ui'");
    // Views that only take clicks are looked up but not stored; the description names the method
    // they trigger.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'closeMyActivity'");
    // DebouncingOnClickListener drops further clicks that arrive while one is still being handled,
    // so a rapid double tap runs closeMyActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeMyActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.error_btn_cxjz, "method 'reloadBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reloadBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_deadline, "method 'showQxpopuwindows'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showQxpopuwindows();
      }
    });
    // tv_commit gets no field here; only its click is wired, to applyImmediatelyBtnOnClick.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'applyImmediatelyBtnOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.applyImmediatelyBtnOnClick();
      }
    });
  }

  /**
   * Nulls exactly the seventeen fields set in bind, in the same order. The click listeners set in
   * bind are not removed.
   */
  @Override public void unbind(T target) {
    target.myErrorRelativelayout = null;
    target.myLoadingRelativelayout = null;
    target.iv_logo = null;
    target.tv_title = null;
    target.tv_repayment = null;
    target.tv_apply_num = null;
    target.tv_price_range = null;
    target.tv_time_range = null;
    target.tv_rate = null;
    target.tv_loan_time = null;
    target.et_default_money = null;
    target.tv_deadline = null;
    target.tv_apply_info = null;
    target.tv_requirement = null;
    target.mylinlayout = null;
    target.tv_head_title = null;
    target.rl_whole_ui = null;
  }
}
