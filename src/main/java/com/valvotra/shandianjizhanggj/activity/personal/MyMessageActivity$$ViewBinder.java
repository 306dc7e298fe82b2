/*
 * Connects MyMessageActivity's annotated fields and its back-button handler to views in the
 * inflated layout. bind looks up each required view by id through the finder, casts it into the
 * target's field and attaches a click listener to the back button. unbind later clears the four
 * view fields.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.myscrollview.RefreshLayout;
import com.valvotra.shandianjizhanggj.myview.MyListView;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, using the description string in its message,
    // so a layout lacking any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'myTiltes'");
    target.myTiltes = finder.castView(view, R.id.myactionbar_titile, "field 'myTiltes'");
    view = finder.findRequiredView(source, R.id.mymessage_mylistview, "field 'msgListview'");
    target.msgListview = finder.castView(view, R.id.mymessage_mylistview, "field 'msgListview'");
    view = finder.findRequiredView(source, R.id.mymessage_refreshlayout, "field 'msgRefreshlayout'");
    target.msgRefreshlayout = finder.castView(view, R.id.mymessage_refreshlayout, "field 'msgRefreshlayout'");
    view = finder.findRequiredView(source, R.id.mymessage_info_nomessage_linelayout, "field 'nomsgLinelayout'");
    target.nomsgLinelayout = finder.castView(view, R.id.mymessage_info_nomessage_linelayout, "field 'nomsgLinelayout'");
    view = finder.findRequiredView(source, R.id.myactionbar_back, "method 'closeMyActivitysInfo'");
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
    // double tap closes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMyActivitysInfo();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the back button's listener stays attached to its
    // view.
    target.myTiltes = null;
    target.msgListview = null;
    target.msgRefreshlayout = null;
    target.nomsgLinelayout = null;
  }
}
