/*
 * Binds the plain invoice fragment's list, empty-state and loading views by resource id, with no
 * click handlers. It returns an Unbinder that later nulls those three fields on the fragment.
 */
package com.belvavik.gs.user;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MyInvoiceFragment$$ViewBinder<T extends MyInvoiceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InvoiceBinding<>(target, finder, source);
  }

  protected static class InvoiceBinding<T extends MyInvoiceFragment> implements Unbinder {
    protected T target;

    protected InvoiceBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout missing any of these ids fails during binding rather
      // than leaving a null field.
      target.rcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'rcyView'", SuperRecyclerView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
      target.frLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'frLoading'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws here, since the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rcyView = null;
      target.rlEmpty = null;
      target.frLoading = null;

      this.target = null;
    }
  }
}
