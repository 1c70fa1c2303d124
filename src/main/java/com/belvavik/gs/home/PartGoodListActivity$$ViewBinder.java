/*
 * Connects three views of a PartGoodListActivity to its fields and clears them again. bind
 * delegates to the nested unbinder. Its constructor finds each view by id and casts it to the
 * field's type. Its unbind nulls the same fields and drops the target.
 */
package com.belvavik.gs.home;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class PartGoodListActivity$$ViewBinder<T extends com.belvavik.gs.home.PartGoodListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PartGoodListUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind can clear the same fields; a null target means cleared.
   */
  protected static class PartGoodListUnbinder<T extends com.belvavik.gs.home.PartGoodListActivity> implements Unbinder {
    protected T target;

    protected PartGoodListUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.common_title_text = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'common_title_text'", TextView.class);
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      // Required lookups: a missing id or wrong view type fails during binding.
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind is rejected instead of being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.common_title_text = null;
      target.mRcyView = null;
      target.rlEmpty = null;

      this.target = null;
    }
  }
}
