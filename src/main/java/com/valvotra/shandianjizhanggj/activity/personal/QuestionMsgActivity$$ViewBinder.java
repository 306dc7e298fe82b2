/*
 * Connects the question screen's views to its fields and its back button to imgClose, for the
 * ButterKnife library. bind finds each view by id in the source and casts it into the target's
 * field; unbind clears those fields again.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.myscrollview.RefreshLayout;
import com.valvotra.shandianjizhanggj.myview.MyListView;

public class QuestionMsgActivity$$ViewBinder<T extends QuestionMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every id bound
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.question_mylistview, "field 'qestmylistview'");
    target.qestmylistview = finder.castView(view, R.id.question_mylistview, "field 'qestmylistview'");
    view = finder.findRequiredView(source, R.id.question_msg_resfreshlayout, "field 'myPullInfoRefeshview'");
    target.myPullInfoRefeshview = finder.castView(view, R.id.question_msg_resfreshlayout, "field 'myPullInfoRefeshview'");
    view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'chwtMyactionTitle'");
    target.chwtMyactionTitle = finder.castView(view, R.id.myactionbar_titile, "field 'chwtMyactionTitle'");
    view = finder.findRequiredView(source, R.id.myactionbar_back, "method 'imgClose'");
    // DebouncingOnClickListener drops a click that comes too soon after another, so a fast double
    // tap calls imgClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.imgClose();
      }
    });
  }

  /**
   * Only the three fields are cleared; the back button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.qestmylistview = null;
    target.myPullInfoRefeshview = null;
    target.chwtMyactionTitle = null;
  }
}
