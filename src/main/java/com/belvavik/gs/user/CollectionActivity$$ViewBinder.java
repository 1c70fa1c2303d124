/*
 * Binds CollectionActivity's title, its SuperRecyclerView and the empty-state layout to views in
 * source. No click listeners are attached, so unbind only nulls these three fields and then the
 * target.
 */
package com.belvavik.gs.user;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new CollectionBinding<>(target, finder, source);
  }

  protected static class CollectionBinding<T extends CollectionActivity> implements Unbinder {
    protected T target;

    protected CollectionBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws at bind time if the view is missing or has a different type.
      target.common_title_text = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'common_title_text'", TextView.class);
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws because the target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.common_title_text = null;
      target.mRcyView = null;
      target.rlEmpty = null;

      this.target = null;
    }
  }
}
