/*
 * Connects HomepageActivity's annotated fields and click handlers to the views of a layout. bind
 * finds each view by id, casts it to the field's type and stores it on the target. It then
 * attaches debounced click listeners that call the back and reload handlers. unbind clears the
 * view fields only; the listeners stay on the views.
 */
package com.valvotra.shandianjizhanggj.activity.creditcard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.banner.Banner;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.myview.MyGridView;
import com.valvotra.shandianjizhanggj.myview.MyListView;
import com.valvotra.shandianjizhanggj.myview.MyScrollView;

public class HomepageActivity$$ViewBinder<T extends HomepageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source. A layout missing any of these views therefore stops binding here rather than leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.homepage_fragment_borderscrollview, "field 'homeborderscrollview'");
    // castView converts to the field's declared type, and the same quoted text names the field if
    // the view has another type.
    target.homeborderscrollview = finder.castView(view, R.id.homepage_fragment_borderscrollview, "field 'homeborderscrollview'");
    view = finder.findRequiredView(source, R.id.homepage_fragment_loading_relayout, "field 'loadingRelayout'");
    target.loadingRelayout = finder.castView(view, R.id.homepage_fragment_loading_relayout, "field 'loadingRelayout'");
    view = finder.findRequiredView(source, R.id.homepage_fragment_error_relayout, "field 'errorRelayout'");
    target.errorRelayout = finder.castView(view, R.id.homepage_fragment_error_relayout, "field 'errorRelayout'");
    view = finder.findRequiredView(source, R.id.homepage_main_banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.homepage_main_banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.homepage_fragment_mygridview, "field 'gridView_homepage'");
    target.gridView_homepage = finder.castView(view, R.id.homepage_fragment_mygridview, "field 'gridView_homepage'");
    view = finder.findRequiredView(source, R.id.homepage_fragment_mylistview, "field 'listView_homepage'");
    target.listView_homepage = finder.castView(view, R.id.homepage_fragment_mylistview, "field 'listView_homepage'");
    view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'myactionbar_titile'");
    target.myactionbar_titile = finder.castView(view, R.id.myactionbar_titile, "field 'myactionbar_titile'");
    view = finder.findRequiredView(source, R.id.myactionbar_back, "method 'coliseMyActiyv'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.coliseMyActiyv();
      }
    });
    view = finder.findRequiredView(source, R.id.error_btn_cxjz, "method 'reloadInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.reloadInfo();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only these seven fields are cleared; the two listeners set in bind still reach target
    // through their closures.
    target.homeborderscrollview = null;
    target.loadingRelayout = null;
    target.errorRelayout = null;
    target.banner = null;
    target.gridView_homepage = null;
    target.listView_homepage = null;
    target.myactionbar_titile = null;
  }
}
