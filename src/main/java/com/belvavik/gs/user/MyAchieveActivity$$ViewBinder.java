/*
 * Binds MyAchieveActivity's title, list, empty-state layout and two summary TextViews by id, and
 * clears them again on unbind. There are no click listeners, so the binding keeps only the target.
 * Binding must happen first, and unbind throws IllegalStateException on a second call because it
 * nulls the target at the end.
 */
package com.belvavik.gs.user;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MyAchieveActivity$$ViewBinder<T extends MyAchieveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MyAchieveActivityBinding<>(target, finder, source);
  }

  protected static class MyAchieveActivityBinding<T extends MyAchieveActivity> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType looks the id up in source and casts it to the given class; the
     * quoted description is used in the error raised when the view is missing or has the wrong
     * type.
     */
    protected MyAchieveActivityBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
      target.tvPersonValue = finder.findRequiredViewAsType(source, R.id.tv_person_value, "field 'tvPersonValue'", TextView.class);
      target.tvAchieveValue = finder.findRequiredViewAsType(source, R.id.tv_achieve_value, "field 'tvAchieveValue'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.commonTitleText = null;
      target.mRcyView = null;
      target.rlEmpty = null;
      target.tvPersonValue = null;
      target.tvAchieveValue = null;

      this.target = null;
    }
  }
}
