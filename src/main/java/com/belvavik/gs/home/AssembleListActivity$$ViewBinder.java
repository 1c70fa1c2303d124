/*
 * Connects three views of an AssembleListActivity to its fields and clears them again afterwards.
 * bind hands all work to the nested unbinder. Its constructor looks up each view by id and casts
 * it to the field's type. Its unbind later nulls the same fields.
 */
package com.belvavik.gs.home;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class AssembleListActivity$$ViewBinder<T extends com.belvavik.gs.home.AssembleListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AssembleListUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind can reach the same three fields; a null target marks the bindings
   * as cleared.
   */
  protected static class AssembleListUnbinder<T extends com.belvavik.gs.home.AssembleListActivity> implements Unbinder {
    protected T target;

    protected AssembleListUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so an id missing from the layout or a view of another type fails
      // here instead of leaving a null field.
      target.common_title_text = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'common_title_text'", TextView.class);
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails loudly rather than silently nulling fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.common_title_text = null;
      target.mRcyView = null;
      target.rlEmpty = null;

      this.target = null;
    }
  }
}
