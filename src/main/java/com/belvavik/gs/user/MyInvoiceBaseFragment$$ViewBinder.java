/*
 * Binds the invoice list fragment's four views by resource id and sends the add button's clicks to
 * its onViewClick handler. It returns an Unbinder that later clears them. bind creates one
 * InvoiceBaseBinding per call; that binding's constructor does every lookup, and its unbind
 * reverses them.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MyInvoiceBaseFragment$$ViewBinder<T extends MyInvoiceBaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InvoiceBaseBinding<>(target, finder, source);
  }

  protected static class InvoiceBaseBinding<T extends MyInvoiceBaseFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the add button so unbind can still detach its click listener after the target's field
     * is cleared.
     */
    private View view2131296359;

    protected InvoiceBaseBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'rcyView'", SuperRecyclerView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
      target.frLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'frLoading'", FrameLayout.class);
      // The add button is looked up once as a plain View, so the same instance is cast into the
      // field and also given the listener.
      view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClick'");
      target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
      view2131296359 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same binding fails here, because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rcyView = null;
      target.rlEmpty = null;
      target.frLoading = null;
      target.btnAdd = null;

      view2131296359.setOnClickListener(null);
      view2131296359 = null;

      this.target = null;
    }
  }
}
