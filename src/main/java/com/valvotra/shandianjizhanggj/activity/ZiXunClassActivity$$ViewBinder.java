/*
 * Connects ZiXunClassActivity's view fields to the views in its layout and wires the back button.
 * bind looks up each id, casts the view into the matching field, and sets a click listener on the
 * back view that calls closeMyActily. unbind sets the three view fields back to null.
 */
package com.valvotra.shandianjizhanggj.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class ZiXunClassActivity$$ViewBinder<T extends ZiXunClassActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails if the id is absent; the quoted description names the member in
		// that error.
		view = finder.findRequiredView(source, R.id.zixun_class_pulltoresreshview66, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.zixun_class_pulltoresreshview66, "field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.zixun_class_recyclerview2, "field 'myrecycler'");
		target.myrecycler = finder.castView(view, R.id.zixun_class_recyclerview2, "field 'myrecycler'");
		view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'mytitles'");
		target.mytitles = finder.castView(view, R.id.myactionbar_titile, "field 'mytitles'");
		view = finder.findRequiredView(source, R.id.myactionbar_back, "method 'closeMyActily'");
		// ButterKnife's DebouncingOnClickListener filters rapid repeated taps, so one burst of
		// taps triggers closeMyActily once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.closeMyActily();
			}
		});
	}

	@Override public void unbind(T target) {
		target.refreshLayout = null;
		target.myrecycler = null;
		target.mytitles = null;
	}
}
