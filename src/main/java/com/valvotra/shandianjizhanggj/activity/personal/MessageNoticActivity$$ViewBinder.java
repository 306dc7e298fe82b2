/*
 * Connects MessageNoticActivity to its layout: bind finds the title and message text views by id,
 * stores them in MyTitles and msgNoticTv, and attaches a debouncing listener to the back button
 * that calls closeMyActivity, while unbind clears only the two stored fields.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class MessageNoticActivity$$ViewBinder<T extends MessageNoticActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'MyTitles'");
    target.MyTitles = finder.castView(view, R.id.myactionbar_titile, "field 'MyTitles'");
    view = finder.findRequiredView(source, R.id.message_notic_textview, "field 'msgNoticTv'");
    target.msgNoticTv = finder.castView(view, R.id.message_notic_textview, "field 'msgNoticTv'");
    // The back view is looked up only for its click handler and is not kept in a field.
    view = finder.findRequiredView(source, R.id.myactionbar_back, "method 'closeMyActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeMyActivity();
      }
    });
  }

  @Override public void unbind(T target) {
    target.MyTitles = null;
    target.msgNoticTv = null;
  }
}
