/*
 * Connects ZiXunDetailsActivity's six view fields to views in its layout and wires the back
 * button. bind looks up each id, casts the view into the named field, and sets a click listener on
 * the back view that calls myclick. unbind sets all six fields back to null.
 */
package com.valvotra.shandianjizhanggj.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class ZiXunDetailsActivity$$ViewBinder<T extends ZiXunDetailsActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The id given here must exist in the layout, or bind fails with an error naming the field
		// from the quoted description.
		view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'mytitle'");
		target.mytitle = finder.castView(view, R.id.myactionbar_titile, "field 'mytitle'");
		view = finder.findRequiredView(source, R.id.zixun_details_titles, "field 'titles'");
		target.titles = finder.castView(view, R.id.zixun_details_titles, "field 'titles'");
		view = finder.findRequiredView(source, R.id.zixun_details_times, "field 'times'");
		target.times = finder.castView(view, R.id.zixun_details_times, "field 'times'");
		view = finder.findRequiredView(source, R.id.zixun_details_times2, "field 'times2'");
		target.times2 = finder.castView(view, R.id.zixun_details_times2, "field 'times2'");
		view = finder.findRequiredView(source, R.id.zixun_details_content, "field 'contenttv'");
		target.contenttv = finder.castView(view, R.id.zixun_details_content, "field 'contenttv'");
		view = finder.findRequiredView(source, R.id.myzixun_details_scl, "field 'myscl'");
		target.myscl = finder.castView(view, R.id.myzixun_details_scl, "field 'myscl'");
		// The back view gets ButterKnife's debouncing listener, so a rapid double tap calls
		// myclick once.
		view = finder.findRequiredView(source, R.id.myactionbar_back, "method 'myclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.myclick();
			}
		});
	}

	/**
	 * Only the field references are cleared. The click listener set in bind stays on the view.
	 */
	@Override public void unbind(T target) {
		target.mytitle = null;
		target.titles = null;
		target.times = null;
		target.times2 = null;
		target.contenttv = null;
		target.myscl = null;
	}
}
