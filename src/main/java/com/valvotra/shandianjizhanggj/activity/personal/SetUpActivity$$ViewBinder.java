/*
 * Connects a SetUpActivity's views to its fields and click methods. bind looks up each view by id
 * in the source and casts it into the matching activity field. It also attaches click listeners
 * that call the activity's handlers. unbind later clears the stored fields. The activity's fields
 * have no access modifier, and both classes share a package, so this class can assign them
 * directly.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class SetUpActivity$$ViewBinder<T extends SetUpActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method that need this id, so a missing view
        // can be reported in those terms rather than as a bare id.
        view = finder.findRequiredView(source, R.id.setup_close, "field 'setupCloseLayout' and method 'closeUserInfo'");
        target.setupCloseLayout = finder.castView(view, R.id.setup_close, "field 'setupCloseLayout'");
        // DebouncingOnClickListener ignores further clicks that arrive before the main thread has
        // re-enabled it, so a fast double tap calls closeUserInfo once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeUserInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.setup_version, "field 'setupVersion'");
        target.setupVersion = finder.castView(view, R.id.setup_version, "field 'setupVersion'");
        view = finder.findRequiredView(source, R.id.setup_geihaop_relayout, "field 'hpRelayout' and method 'yijianOnClick'");
        target.hpRelayout = finder.castView(view, R.id.setup_geihaop_relayout, "field 'hpRelayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.yijianOnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'myactionTitle'");
        target.myactionTitle = finder.castView(view, R.id.myactionbar_titile, "field 'myactionTitle'");
        // The back button and the about, service and business rows only need a click handler, so
        // each is looked up but stored in no field.
        view = finder.findRequiredView(source, R.id.myactionbar_back, "method 'personalCloseFrag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.personalCloseFrag();
            }
        });
        view = finder.findRequiredView(source, R.id.setup_guanyuwm, "method 'guanyuOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.guanyuOnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.setup_kefu, "method 'kefuOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.kefuOnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.setup_shangwuhezuo, "method 'shangwuOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shangwuOnClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four stored view fields are cleared; the click listeners stay attached to the
        // views themselves.
        target.setupCloseLayout = null;
        target.setupVersion = null;
        target.hpRelayout = null;
        target.myactionTitle = null;
    }
}
