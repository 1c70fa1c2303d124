/*
 * Connects GoodsListActivity to its layout views: bind builds an unbinder whose constructor looks
 * up three views by id in the given source and writes them into the activity's package-visible
 * fields, and unbind later nulls those same fields.
 */
package com.belvavik.gs.goods;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class GoodsListActivity$$ViewBinder<T extends GoodsListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new GoodsListViewUnbinder<>(target, finder, source);
  }

  protected static class GoodsListViewUnbinder<T extends GoodsListActivity> implements Unbinder {
    protected T target;

    protected GoodsListViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // ButterKnife's required lookup throws, naming the quoted field, when the id is absent or
      // the view is not a TextView, so binding stops here for such a layout.
      target.common_title_text = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'common_title_text'", TextView.class);
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind lands here because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.common_title_text = null;
      target.mRcyView = null;
      target.rlEmpty = null;

      this.target = null;
    }
  }
}
