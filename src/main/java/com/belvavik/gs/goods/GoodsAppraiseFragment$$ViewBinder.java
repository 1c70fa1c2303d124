/*
 * Binds the list, tip text and empty-state views of GoodsAppraiseFragment, and routes clicks on
 * tv_appr to its onViewClicked method. The unbinder holds both the target and the clicked view.
 * unbind nulls the target's fields, removes the click listener and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.belvavik.gs.goods;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class GoodsAppraiseFragment$$ViewBinder<T extends GoodsAppraiseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new GoodsAppraiseUnbinder<>(target, finder, source);
  }

  protected static class GoodsAppraiseUnbinder<T extends GoodsAppraiseFragment> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.tvAppr so the listener can still be removed after that field is
     * cleared.
     */
    private View tvApprView;

    protected GoodsAppraiseUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      View view;
      view = finder.findRequiredView(source, R.id.tv_appr, "field 'tvAppr' and method 'onViewClicked'");
      target.tvAppr = (TextView) finder.castView(view, R.id.tv_appr, "field 'tvAppr'");
      tvApprView = view;
      // ButterKnife's debouncing listener ignores further clicks until the current click has been
      // processed.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRcyView = null;
      target.tvAppr = null;
      target.tvTip = null;
      target.rlEmpty = null;

      // Removing the listener stops the view from calling into a target that is no longer bound.
      tvApprView.setOnClickListener(null);
      tvApprView = null;

      this.target = null;
    }
  }
}
