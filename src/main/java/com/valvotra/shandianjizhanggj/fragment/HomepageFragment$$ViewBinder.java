/*
 * Connects the home fragment's annotated fields to the views in its layout, routes the error
 * layout's reload button to the fragment's reloadInfo, and drops those field references again on
 * unbind.
 */
package com.valvotra.shandianjizhanggj.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.banner.Banner;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.myview.MyGridView;
import com.valvotra.shandianjizhanggj.myview.MyListView;
import com.valvotra.shandianjizhanggj.myview.MyScrollView;

public class HomepageFragment$$ViewBinder<T extends HomepageFragment> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.homepage_fragment_borderscrollview, "field 'homeborderscrollview'");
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
        // The reload button has no field, so only its click is wired. DebouncingOnClickListener
        // drops clicks that arrive right after one it has handled, so quick repeated taps do not
        // each call reloadInfo.
        view = finder.findRequiredView(source, R.id.error_btn_cxjz, "method 'reloadInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadInfo();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.homeborderscrollview = null;
        target.loadingRelayout = null;
        target.errorRelayout = null;
        target.banner = null;
        target.gridView_homepage = null;
        target.listView_homepage = null;
    }
}
