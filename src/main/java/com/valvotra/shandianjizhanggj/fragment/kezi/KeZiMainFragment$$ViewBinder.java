/*
 * Looks up the required RecyclerView with the recycler id in the given source, casts it and stores
 * it in the target's myRv field; unbind clears that field.
 */
package com.valvotra.shandianjizhanggj.fragment.kezi;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valvotra.shandianjizhanggj.R;

public class KeZiMainFragment$$ViewBinder<T extends KeZiMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, using the quoted text to name the field in the
    // error.
    view = finder.findRequiredView(source, R.id.kezi_main_fragment_recycler, "field 'myRv'");
    target.myRv = finder.castView(view, R.id.kezi_main_fragment_recycler, "field 'myRv'");
  }

  @Override public void unbind(T target) {
    target.myRv = null;
  }
}
