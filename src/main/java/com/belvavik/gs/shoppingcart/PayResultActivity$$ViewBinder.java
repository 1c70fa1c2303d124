/*
 * Binds a PayResultActivity's views and click handlers, then undoes that binding. bind hands the
 * work to a ViewUnbinder, whose constructor looks up each view by id in the source, stores six of
 * them in the activity's fields, and attaches click listeners to three views that all forward to
 * the activity's onViewClicked. unbind reverses this: it nulls the fields and detaches the
 * listeners, and it can succeed only once per binder.
 */
package com.belvavik.gs.shoppingcart;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the three clickable views itself because the back and order-detail views have no field
   * on the activity, so unbind could not otherwise reach them to remove their listeners.
   */
  protected static class ViewUnbinder<T extends PayResultActivity> implements Unbinder {
    protected T target;

    private View myIntegralView;

    private View backView;

    private View orderDetailView;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvS = finder.findRequiredViewAsType(source, R.id.tv_s, "field 'tvS'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      // One lookup serves both the tvIntegral field and the click handler; the description string
      // names both so a failed lookup's error message points at each use.
      view = finder.findRequiredView(source, R.id.tv_my_integral, "field 'tvIntegral' and method 'onViewClicked'");
      target.tvIntegral = finder.castView(view, R.id.tv_my_integral, "field 'tvIntegral'");
      myIntegralView = view;
      // DebouncingOnClickListener filters out rapid repeated clicks before doClick runs, so one
      // tap does not start onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_order_detail, "method 'onViewClicked'");
      orderDetailView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call fails here instead of hitting the
      // already-nulled view references.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.commonTitleText = null;
      target.tvS = null;
      target.tvTime = null;
      target.tvIntegral = null;
      target.mRcyView = null;
      target.rlEmpty = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views no
      // longer keep the activity reachable.
      myIntegralView.setOnClickListener(null);
      myIntegralView = null;
      backView.setOnClickListener(null);
      backView = null;
      orderDetailView.setOnClickListener(null);
      orderDetailView = null;

      this.target = null;
    }
  }
}
