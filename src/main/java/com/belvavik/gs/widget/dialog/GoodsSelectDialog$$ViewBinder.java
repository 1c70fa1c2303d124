/*
 * Butter Knife binder for GoodsSelectDialog. bind builds a Binding, which looks up each required
 * view in source, stores it in the dialog's fields, and gives the confirm, reduce and add views
 * debounced click listeners that forward to onViewClick. unbind reverses this: it clears the
 * fields and the listeners, and it may run only once.
 */
package com.belvavik.gs.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class GoodsSelectDialog$$ViewBinder<T extends GoodsSelectDialog> implements ViewBinder<T> {

  /**
   * The returned Binding is the Unbinder, so the caller has to keep it to release the views later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends GoodsSelectDialog> implements Unbinder {
    protected T target;

    private View viewAdd;

    private View viewReduce;

    private View viewConfirm;

    /**
     * Each findRequired call fails with an exception if the id is missing or the view has the
     * wrong type. The description string names the field or method for that error message.
     */
    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.sdvLogo = finder.findRequiredViewAsType(source, R.id.sdv_logo, "field 'sdvLogo'", SimpleDraweeView.class);
      target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'tvGoodsName'", TextView.class);
      target.tvGoodsInfo = finder.findRequiredViewAsType(source, R.id.txt_info, "field 'tvGoodsInfo'", TextView.class);
      target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
      target.tvCount = finder.findRequiredViewAsType(source, R.id.tx_num, "field 'tvCount'", TextView.class);
      target.rcyGoodsModel = finder.findRequiredViewAsType(source, R.id.rcy_goods_model, "field 'rcyGoodsModel'", SuperRecyclerView.class);
      // The confirm view is looked up once and used for two things: the tvConfrim field and the
      // click source. That is why its description names both.
      view = finder.findRequiredView(source, R.id.tv_comfirm, "field 'tvConfrim' and method 'onViewClick'");
      target.tvConfrim = (TextView) finder.castView(view, R.id.tv_comfirm, "field 'tvConfrim'");
      viewConfirm = view;
      // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so one
      // tap cannot fire onViewClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      target.tvPriceIntegral = finder.findRequiredViewAsType(source, R.id.tv_price_integral, "field 'tvPriceIntegral'", TextView.class);
      // The reduce and add buttons have no field on the dialog. They are kept here only so unbind
      // can detach their listeners.
      view = finder.findRequiredView(source, R.id.bt_reduce, "method 'onViewClick'");
      viewReduce = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_add, "method 'onViewClick'");
      viewAdd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClick(v);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // this.target is set to null at the end of unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.sdvLogo = null;
      target.tvGoodsName = null;
      target.tvGoodsInfo = null;
      target.tvPrice = null;
      target.tvCount = null;
      target.rcyGoodsModel = null;
      target.tvConfrim = null;
      target.tvPriceIntegral = null;

      // The anonymous listeners hold the target, so removing them stops the views from keeping the
      // dialog alive.
      viewConfirm.setOnClickListener(null);
      viewConfirm = null;
      viewReduce.setOnClickListener(null);
      viewReduce = null;
      viewAdd.setOnClickListener(null);
      viewAdd = null;

      this.target = null;
    }
  }
}
