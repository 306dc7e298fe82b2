/*
 * Connects ProductClassActivity's layout to its fields and click handlers. bind finds each
 * required view in the source by id and casts it into the matching target field. It also attaches
 * debounced click listeners that forward the back button to closeActivityFinish and the reload
 * button to reloadBtnOnClick. unbind later nulls the five view fields.
 */
package com.valvotra.shandianjizhanggj.activity.creditcard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class ProductClassActivity$$ViewBinder<T extends com.valvotra.shandianjizhanggj.activity.creditcard.ProductClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method that needs this view; Butter Knife puts it
    // in the exception it raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.prodect_class_loading_relayout, "field 'productClassLoadingRelayout'");
    target.productClassLoadingRelayout = finder.castView(view, R.id.prodect_class_loading_relayout, "field 'productClassLoadingRelayout'");
    view = finder.findRequiredView(source, R.id.prodect_class_nomessage_error_relayout, "field 'productClassErrorRelayout'");
    target.productClassErrorRelayout = finder.castView(view, R.id.prodect_class_nomessage_error_relayout, "field 'productClassErrorRelayout'");
    view = finder.findRequiredView(source, R.id.product_class_mylistview, "field 'productListview'");
    target.productListview = finder.castView(view, R.id.product_class_mylistview, "field 'productListview'");
    view = finder.findRequiredView(source, R.id.product_class_resfreshlayout, "field 'myRefreshlayout'");
    target.myRefreshlayout = finder.castView(view, R.id.product_class_resfreshlayout, "field 'myRefreshlayout'");
    view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'myactitle'");
    target.myactitle = finder.castView(view, R.id.myactionbar_titile, "field 'myactitle'");
    view = finder.findRequiredView(source, R.id.myactionbar_back, "method 'closeActivityFinish'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // posted to the main thread has run, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.closeActivityFinish();
      }
    });
    view = finder.findRequiredView(source, R.id.error_btn_cxjz, "method 'reloadBtnOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.reloadBtnOnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.productClassLoadingRelayout = null;
    target.productClassErrorRelayout = null;
    target.productListview = null;
    target.myRefreshlayout = null;
    target.myactitle = null;
  }
}
