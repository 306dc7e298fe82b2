/*
 * Links PersonalFragment's field and clicks to its layout. bind looks up the phone text and the
 * four row views in the source and wires each row to onViewClicked; unbind clears the field.
 */
package com.valvotra.shandianjizhanggj.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

/**
 * Binds the phone text, and gives the four rows listeners that all call onViewClicked.
 */
public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.personal_phone_tv, "field 'personalPhoneTv'");
    target.personalPhoneTv = finder.castView(view, R.id.personal_phone_tv, "field 'personalPhoneTv'");
    int[] rows = {R.id.personal_message_layout, R.id.personal_feedback_layout, R.id.personal_question_layout, R.id.personal_setup_layout};
    for (int row : rows) {
      view = finder.findRequiredView(source, row, "method 'onViewClicked'");
      // The debouncing listener drops a click that follows another too quickly, so a fast double
      // tap starts one screen.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.personalPhoneTv = null;
  }
}
