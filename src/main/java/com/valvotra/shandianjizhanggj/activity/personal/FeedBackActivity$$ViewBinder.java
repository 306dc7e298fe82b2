/*
 * Connects a FeedBackActivity to its inflated layout. bind looks up each required view by id in
 * the source, casts it to the target's field type and stores it. It also attaches debounced click
 * listeners that forward taps to the activity's submit and back handlers. unbind clears the same
 * view fields so the activity no longer holds them, but leaves the listeners in place. bind must
 * run after the layout exists and before the activity touches any bound field.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, so every id looked up here must
   * exist in the layout. The quoted strings only name the field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yjfk_btngo, "field 'radiotijiao' and method 'tiJyjOnClick'");
    target.radiotijiao = finder.castView(view, R.id.yjfk_btngo, "field 'radiotijiao'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the submit control calls tiJyjOnClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tiJyjOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_radio1, "field 'rediogroup1'");
    target.rediogroup1 = finder.castView(view, R.id.feedback_radio1, "field 'rediogroup1'");
    view = finder.findRequiredView(source, R.id.feedback_radio2, "field 'rediogroup2'");
    target.rediogroup2 = finder.castView(view, R.id.feedback_radio2, "field 'rediogroup2'");
    view = finder.findRequiredView(source, R.id.feedback_radiobtn1, "field 'radio1'");
    target.radio1 = finder.castView(view, R.id.feedback_radiobtn1, "field 'radio1'");
    view = finder.findRequiredView(source, R.id.feedback_radiobtn2, "field 'radio2'");
    target.radio2 = finder.castView(view, R.id.feedback_radiobtn2, "field 'radio2'");
    view = finder.findRequiredView(source, R.id.feedback_radiobtn3, "field 'radio3'");
    target.radio3 = finder.castView(view, R.id.feedback_radiobtn3, "field 'radio3'");
    view = finder.findRequiredView(source, R.id.feedback_radiobtn4, "field 'radio4'");
    target.radio4 = finder.castView(view, R.id.feedback_radiobtn4, "field 'radio4'");
    view = finder.findRequiredView(source, R.id.feedback_radiobtn5, "field 'radio5'");
    target.radio5 = finder.castView(view, R.id.feedback_radiobtn5, "field 'radio5'");
    view = finder.findRequiredView(source, R.id.feedback_radiobtn6, "field 'radio6'");
    target.radio6 = finder.castView(view, R.id.feedback_radiobtn6, "field 'radio6'");
    view = finder.findRequiredView(source, R.id.yjfk__qq_editval, "field 'yjfkqqEditval'");
    target.yjfkqqEditval = finder.castView(view, R.id.yjfk__qq_editval, "field 'yjfkqqEditval'");
    view = finder.findRequiredView(source, R.id.yjfk_editval, "field 'editVal'");
    target.editVal = finder.castView(view, R.id.yjfk_editval, "field 'editVal'");
    view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'myacitonTitles'");
    target.myacitonTitles = finder.castView(view, R.id.myactionbar_titile, "field 'myacitonTitles'");
    // The back view is looked up only to attach its listener and is not kept in a field, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.myactionbar_back, "method 'imgClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.imgClose();
      }
    });
  }

  @Override public void unbind(T target) {
    target.radiotijiao = null;
    target.rediogroup1 = null;
    target.rediogroup2 = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio4 = null;
    target.radio5 = null;
    target.radio6 = null;
    target.yjfkqqEditval = null;
    target.editVal = null;
    target.myacitonTitles = null;
  }
}
