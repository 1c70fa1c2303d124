/*
 * Binds the three required views of an OrderFragment (the list, the loading overlay and the empty
 * view) from a source view and later clears them. bind hands the work to an InnerUnbinder, whose
 * constructor looks up each view by id and stores it in the fragment's package-visible fields;
 * unbind nulls those fields again.
 */
package com.belvavik.gs.user;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class OrderFragment$$ViewBinder<T extends com.belvavik.gs.user.OrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new OrderFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.belvavik.gs.user.OrderFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups: the inflated layout must contain every one of these ids, or binding
      // fails instead of leaving a null field.
      target.rcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'rcyView'", SuperRecyclerView.class);
      target.frLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'frLoading'", FrameLayout.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because target is set to null at the end of unbind, this guard makes a second unbind call
      // throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rcyView = null;
      target.frLoading = null;
      target.rlEmpty = null;

      this.target = null;
    }
  }
}
