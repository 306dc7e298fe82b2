/*
 * Connects the views of AddressManActivity's layout to its fields and sends clicks on three of
 * them to its click handler. ButterKnife calls bind with a finder and a source to search. Each
 * lookup takes the same two steps: find the view by id, then cast it into the field's declared
 * type. The back button, the saved-address row and the add-address row get debounced listeners
 * that all forward to onViewClicked, which tells them apart by view id. unbind clears each field
 * that bind set.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class AddressManActivity$$ViewBinder<T extends AddressManActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is missing from the layout.
        // The quoted description names the field and method, and it is the text that appears in
        // that error.
        view = finder.findRequiredView(source, R.id.myactionbar_back, "field 'myactionbarBack' and method 'onViewClicked'");
        target.myactionbarBack = finder.castView(view, R.id.myactionbar_back, "field 'myactionbarBack'");
        // The debouncing listener lets one click through and ignores further clicks until the main
        // thread has handled it, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'myactionbarTitile'");
        target.myactionbarTitile = finder.castView(view, R.id.myactionbar_titile, "field 'myactionbarTitile'");
        view = finder.findRequiredView(source, R.id.myactionbar_righttext, "field 'myactionbarRighttext'");
        target.myactionbarRighttext = finder.castView(view, R.id.myactionbar_righttext, "field 'myactionbarRighttext'");
        view = finder.findRequiredView(source, R.id.myactionall_top_linalyout, "field 'myactionallTopLinalyout'");
        target.myactionallTopLinalyout = finder.castView(view, R.id.myactionall_top_linalyout, "field 'myactionallTopLinalyout'");
        view = finder.findRequiredView(source, R.id.addres_man_dizhi_name_tv, "field 'addresManDizhiNameTv'");
        target.addresManDizhiNameTv = finder.castView(view, R.id.addres_man_dizhi_name_tv, "field 'addresManDizhiNameTv'");
        view = finder.findRequiredView(source, R.id.addres_man_dizhi_details_tv, "field 'addresManDizhiDetailsTv'");
        target.addresManDizhiDetailsTv = finder.castView(view, R.id.addres_man_dizhi_details_tv, "field 'addresManDizhiDetailsTv'");
        // The saved-address row shares the one click handler with the back and add buttons; only
        // the view passed in as p0 separates the cases.
        view = finder.findRequiredView(source, R.id.address_man_dizhi_relayout, "field 'addressManDizhiRelayout' and method 'onViewClicked'");
        target.addressManDizhiRelayout = finder.castView(view, R.id.address_man_dizhi_relayout, "field 'addressManDizhiRelayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The arrow image and the red-dot view are bound only so the activity can reach them; they
        // get no listener.
        view = finder.findRequiredView(source, R.id.mymessage_info_right_img, "field 'mymessageInfoRightImg'");
        target.mymessageInfoRightImg = finder.castView(view, R.id.mymessage_info_right_img, "field 'mymessageInfoRightImg'");
        view = finder.findRequiredView(source, R.id.personal_fragment_hongdian_img, "field 'personalFragmentHongdianImg'");
        target.personalFragmentHongdianImg = finder.castView(view, R.id.personal_fragment_hongdian_img, "field 'personalFragmentHongdianImg'");
        view = finder.findRequiredView(source, R.id.address_add_relayout, "field 'addressAddRelayout' and method 'onViewClicked'");
        target.addressAddRelayout = finder.castView(view, R.id.address_add_relayout, "field 'addressAddRelayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the field references are set to null here; the listeners attached in bind are not
     * removed.
     */
    @Override
    public void unbind(T target) {
        target.myactionbarBack = null;
        target.myactionbarTitile = null;
        target.myactionbarRighttext = null;
        target.myactionallTopLinalyout = null;
        target.addresManDizhiNameTv = null;
        target.addresManDizhiDetailsTv = null;
        target.addressManDizhiRelayout = null;
        target.mymessageInfoRightImg = null;
        target.personalFragmentHongdianImg = null;
        target.addressAddRelayout = null;
    }
}
