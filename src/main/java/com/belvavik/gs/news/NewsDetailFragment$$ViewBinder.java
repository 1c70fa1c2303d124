/*
 * Finds the three required views of a NewsDetailFragment layout in a source and stores them in the
 * fragment's package-visible fields. The returned unbinder later clears those same fields.
 */
package com.belvavik.gs.news;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class NewsDetailFragment$$ViewBinder<T extends NewsDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new NewsDetailUnbinder<>(target, finder, source);
  }

  protected static class NewsDetailUnbinder<T extends NewsDetailFragment> implements Unbinder {
    protected T target;

    protected NewsDetailUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType stops with an error that quotes the field description when an id is
      // missing or has the wrong type, and the fields after it are then left unset.
      target.rcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'rcyView'", SuperRecyclerView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
      target.frLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'frLoading'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding works once: the target reference is dropped at the end, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rcyView = null;
      target.rlEmpty = null;
      target.frLoading = null;

      this.target = null;
    }
  }
}
