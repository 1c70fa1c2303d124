/*
 * Binds the title text, the record list and the empty view of a RefundRecordListActivity from a
 * source view, and clears them again on unbind. bind returns an InnerUnbinder whose constructor
 * finds each view by id and stores it in the activity's fields; unbind resets those fields to null
 * and releases the target.
 */
package com.belvavik.gs.user;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class RefundRecordListActivity$$ViewBinder<T extends com.belvavik.gs.user.RefundRecordListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new RefundRecordListActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.belvavik.gs.user.RefundRecordListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups: each of these ids must be present in the layout, or binding fails
      // instead of leaving a field null.
      target.common_title_text = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'common_title_text'", TextView.class);
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so calling unbind a second time throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.common_title_text = null;
      target.mRcyView = null;
      target.rlEmpty = null;

      this.target = null;
    }
  }
}
