/*
 * Binds the goods-detail layout's views into the activity's fields and sends clicks from eight
 * views to the activity's onViewClick. bind builds a GoodsDetailsBinding, and its constructor does
 * every lookup and listener setup at once. The returned Unbinder clears the activity fields and
 * detaches the listeners. It must be called only once, because a second call throws.
 */
package com.belvavik.gs.goods;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.interheart.meiwy.R;
import com.belvavik.gs.widget.ConvenientBanner;
import com.belvavik.gs.widget.ObservableScrollView;

/**
 * Generic over the activity type so that a subclass of GoodsDetailsActivity can be bound with the
 * same lookups.
 */
public class GoodsDetailsActivity$$ViewBinder<T extends GoodsDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call creates a new binding that holds the target, so the caller must keep the returned
    // Unbinder to release the views later.
    return new GoodsDetailsBinding<>(target, finder, source);
  }

  /**
   * Holds the target plus the eight clickable views. unbind needs those views to remove their
   * listeners, and a null target marks a binding that has already been cleared.
   */
  protected static class GoodsDetailsBinding<T extends GoodsDetailsActivity> implements Unbinder {
    protected T target;

    private View collectView;

    private View shareView;

    /**
     * The count, model, cart and buy views have no field on the activity, so this binding's own
     * fields are the only references kept to them.
     */
    private View countReduceView;

    private View countAddView;

    private View selectModelView;

    private View shoppingCartView;

    private View addCartView;

    private View goodsBuyView;

    protected GoodsDetailsBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // One scratch variable is reused for each clickable view, because its lookup result feeds
      // both the cast field and the listener.
      View view;
      // findRequiredViewAsType throws if the id is absent from the layout or the view has the
      // wrong type, and the quoted text names the field in that error.
      target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
      target.title_head = finder.findRequiredViewAsType(source, R.id.title_head, "field 'title_head'", FrameLayout.class);
      target.convenientBanner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
      target.tvGoodsTitle = finder.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
      target.tvGoodsPrice = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
      target.tvGoodsCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvGoodsCount'", TextView.class);
      target.tvExpressInfo = finder.findRequiredViewAsType(source, R.id.tv_express_info, "field 'tvExpressInfo'", TextView.class);
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
      target.webDetail = finder.findRequiredViewAsType(source, R.id.webview, "field 'webDetail'", WebView.class);
      // A single lookup serves both the field and the click handler, so the description names both
      // for the error message.
      view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClick'");
      target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
      collectView = view;
      // DebouncingOnClickListener ignores a click that arrives before it re-enables itself after
      // the previous one, so a quick double tap reaches onViewClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClick'");
      target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
      shareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      target.mTvGoldCoins = finder.findRequiredViewAsType(source, R.id.tv_goldCoins, "field 'mTvGoldCoins'", TextView.class);
      target.tvStockPoints = finder.findRequiredViewAsType(source, R.id.tv_stockPoints, "field 'tvStockPoints'", TextView.class);
      target.tvQiQuacn = finder.findRequiredViewAsType(source, R.id.tv_qiquan, "field 'tvQiQuacn'", TextView.class);
      target.tvCartCount = finder.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvCartCount'", TextView.class);
      target.common_title_text = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'common_title_text'", TextView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.back_img = finder.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
      target.tvMinCount = finder.findRequiredViewAsType(source, R.id.tv_min_count, "field 'tvMinCount'", TextView.class);
      // This view has only a click binding and no activity field, so it is kept only in
      // countReduceView for unbind.
      view = finder.findRequiredView(source, R.id.iv_count_reduce, "method 'onViewClick'");
      countReduceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_count_add, "method 'onViewClick'");
      countAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_select_model, "method 'onViewClick'");
      selectModelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_shopping_cart, "method 'onViewClick'");
      shoppingCartView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add_cart, "method 'onViewClick'");
      addCartView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_goods_buy, "method 'onViewClick'");
      goodsBuyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // A local copy of the target is checked first, so a second unbind throws instead of silently
      // doing nothing.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every bound activity field is nulled so that the activity no longer points at views after
      // unbinding.
      target.scrollview = null;
      target.title_head = null;
      target.convenientBanner = null;
      target.tvGoodsTitle = null;
      target.tvGoodsPrice = null;
      target.tvGoodsCount = null;
      target.tvExpressInfo = null;
      target.tvAddress = null;
      target.webDetail = null;
      target.mIvCollect = null;
      target.ivShare = null;
      target.mTvGoldCoins = null;
      target.tvStockPoints = null;
      target.tvQiQuacn = null;
      target.tvCartCount = null;
      target.common_title_text = null;
      target.tv_title = null;
      target.back_img = null;
      target.tvMinCount = null;

      // Each listener is removed before its reference is dropped, since the listener captures the
      // target and would otherwise keep it reachable from the view.
      collectView.setOnClickListener(null);
      collectView = null;
      shareView.setOnClickListener(null);
      shareView = null;
      countReduceView.setOnClickListener(null);
      countReduceView = null;
      countAddView.setOnClickListener(null);
      countAddView = null;
      selectModelView.setOnClickListener(null);
      selectModelView = null;
      shoppingCartView.setOnClickListener(null);
      shoppingCartView = null;
      addCartView.setOnClickListener(null);
      addCartView = null;
      goodsBuyView.setOnClickListener(null);
      goodsBuyView = null;

      // Cleared last, which marks the binding as used up for the check at the top.
      this.target = null;
    }
  }
}
