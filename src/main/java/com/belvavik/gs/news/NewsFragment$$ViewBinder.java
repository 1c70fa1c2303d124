/*
 * Fills NewsFragment's text view, recycler and empty-state layout from a source, each one required
 * and type-checked. It returns an unbinder that nulls the same three fields.
 */
package com.belvavik.gs.news;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new NewsFragmentUnbinder<>(target, finder, source);
  }

  protected static class NewsFragmentUnbinder<T extends NewsFragment> implements Unbinder {
    protected T target;

    protected NewsFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing or mistyped id stops binding with an error that names the quoted field, and the
      // fields after it stay unset.
      target.tvCar = finder.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
      target.rcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'rcyView'", SuperRecyclerView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding works only once: target is cleared at the end, so a repeat call throws instead
      // of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvCar = null;
      target.rcyView = null;
      target.rlEmpty = null;

      this.target = null;
    }
  }
}
