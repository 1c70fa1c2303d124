/*
 * Looks up each view the order detail screen needs by id, stores it in the matching field of the
 * activity, and routes clicks on the confirm and cancel views to the activity's onViewClick. bind
 * does no work itself; the returned ViewUnbinder does every lookup in its constructor and keeps
 * the two clickable views. Its unbind clears every field and both listeners, and works once only:
 * a second call throws.
 */
package com.belvavik.gs.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * The type bound T lets the same binder serve OrderDetailActivity or a subclass, with each field
 * written straight onto the target.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views between construction and unbind, so that unbind
   * can detach what the constructor attached.
   */
  protected static class ViewUnbinder<T extends OrderDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener; the target's own field is cleared
     * separately.
     */
    private View confirmView;

    private View cancelView;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup fails at once if the id is missing from the layout or the view has another
      // type; the quoted text names the field in that error.
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvUserInfo = finder.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
      target.tvUserAddress = finder.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
      target.rlExpressInfo = finder.findRequiredViewAsType(source, R.id.rl_express_info, "field 'rlExpressInfo'", RelativeLayout.class);
      target.tvExpressCompany = finder.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
      target.tvExpressNumber = finder.findRequiredViewAsType(source, R.id.tv_express_number, "field 'tvExpressNumber'", TextView.class);
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.tvGoodsPrice = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
      target.tvExpressPrice = finder.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
      target.tvAllPrice = finder.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
      target.tvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
      target.llPayTime = finder.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
      target.tvPayTime = finder.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
      target.llPayWay = finder.findRequiredViewAsType(source, R.id.ll_pay_way, "field 'llPayWay'", LinearLayout.class);
      target.tvPayWay = finder.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
      target.tvOrderNumber = finder.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
      // The view is found untyped first because the same reference is stored for unbind, cast for
      // the field and given a listener.
      view = finder.findRequiredView(source, R.id.tv_comfirm, "field 'tvConfirm' and method 'onViewClick'");
      target.tvConfirm = finder.castView(view, R.id.tv_comfirm, "field 'tvConfirm'");
      confirmView = view;
      // The debouncing listener drops rapid repeat taps, so one tap on confirm does not start two
      // payments or dialogs; both buttons call the same onViewClick, which tells them apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClick'");
      target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings already cleared, so a repeated unbind fails loudly rather
      // than silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.commonTitleText = null;
      target.tvUserInfo = null;
      target.tvUserAddress = null;
      target.rlExpressInfo = null;
      target.tvExpressCompany = null;
      target.tvExpressNumber = null;
      target.mRcyView = null;
      target.tvGoodsPrice = null;
      target.tvExpressPrice = null;
      target.tvAllPrice = null;
      target.tvOrderTime = null;
      target.llPayTime = null;
      target.tvPayTime = null;
      target.llPayWay = null;
      target.tvPayWay = null;
      target.tvOrderNumber = null;
      target.tvConfirm = null;
      target.tvCancel = null;

      // Removing the listeners stops these views from holding the anonymous listeners, which
      // capture the target activity.
      confirmView.setOnClickListener(null);
      confirmView = null;
      cancelView.setOnClickListener(null);
      cancelView = null;

      this.target = null;
    }
  }
}
