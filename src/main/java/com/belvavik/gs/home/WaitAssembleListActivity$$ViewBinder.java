/*
 * Binds WaitAssembleListActivity's root layout, title text, list view and empty-state layout by
 * resource id. The binding object does all lookups in its constructor and holds the activity until
 * unbind. No click listeners are attached, so unbind only nulls the four fields and drops its
 * reference to the target.
 */
package com.belvavik.gs.home;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class WaitAssembleListActivity$$ViewBinder<T extends WaitAssembleListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new WaitAssembleListBinding<>(target, finder, source);
  }

  protected static class WaitAssembleListBinding<T extends WaitAssembleListActivity> implements Unbinder {
    protected T target;

    protected WaitAssembleListBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with its description string if the id is missing or the view is not of
      // the requested class.
      target.rlRoot = finder.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
      target.common_title_text = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'common_title_text'", TextView.class);
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws rather than clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlRoot = null;
      target.common_title_text = null;
      target.mRcyView = null;
      target.rlEmpty = null;

      this.target = null;
    }
  }
}
