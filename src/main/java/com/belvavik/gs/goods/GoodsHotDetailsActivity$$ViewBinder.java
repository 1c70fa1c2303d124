/*
 * Binds the hot-goods detail layout's views into the activity's fields and sends clicks on seven
 * views to the activity's onViewClick. bind runs every lookup at once, inside the new unbinder's
 * constructor. That unbinder keeps the target and each view that got a listener, so unbind can
 * later null the fields and detach the listeners. A second unbind call throws instead of running
 * again.
 */
package com.belvavik.gs.goods;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.interheart.meiwy.R;
import com.belvavik.gs.widget.ConvenientBanner;
import com.belvavik.gs.widget.NoScrollViewPager;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Each call to bind makes a new unbinder. ButterKnife's required lookups throw when an id is
 * missing from source or has the wrong view type, so the layout must contain every id below.
 */
public class GoodsHotDetailsActivity$$ViewBinder<T extends GoodsHotDetailsActivity> implements ViewBinder<T> {
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new GoodsHotDetailsUnbinder<>(target, finder, source);
    }

    /**
     * The seven View fields keep the views that received click listeners. unbind needs them to
     * detach those listeners after the target's fields are nulled. tv_buy_origin and tv_join_team
     * have no target field at all, so these fields are the only way to reach them.
     */
    protected static class GoodsHotDetailsUnbinder<T extends GoodsHotDetailsActivity> implements Unbinder {
        protected T target;

        private View collectView;
        private View shareView;
        private View shoppingCartView;
        private View addCartView;
        private View buyView;
        private View buyOriginView;
        private View joinTeamView;

        protected GoodsHotDetailsUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // These views are assigned only; they get no listener. The quoted text names the field
            // and appears in the error message if the lookup fails.
            target.title_head = finder.findRequiredViewAsType(source, R.id.title_head, "field 'title_head'", FrameLayout.class);
            target.convenientBanner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
            target.tvGoodsTitle = finder.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
            target.tvGoodsDescript = finder.findRequiredViewAsType(source, R.id.tv_goods_descript, "field 'tvGoodsDescript'", TextView.class);

            // When a view is both a field and a click source, it is looked up once and then cast.
            // The description names both roles so a failure message points at each.
            View view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClick'");
            target.mIvCollect = (ImageView) finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
            collectView = view;
            // ButterKnife's debouncing listener drops a repeat click that arrives before its reset
            // has been posted back to the main thread. A fast double tap therefore calls
            // onViewClick only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClick'");
            target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
            shareView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            target.tvCartCount = finder.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvCartCount'", TextView.class);
            target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
            target.viewpage = finder.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", NoScrollViewPager.class);
            target.nestScroll = finder.findRequiredViewAsType(source, R.id.nest_scroll, "field 'nestScroll'", NestedScrollView.class);

            view = finder.findRequiredView(source, R.id.ll_shopping_cart, "field 'llShoppingCart' and method 'onViewClick'");
            target.llShoppingCart = (LinearLayout) finder.castView(view, R.id.ll_shopping_cart, "field 'llShoppingCart'");
            shoppingCartView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClick'");
            target.tvAddCart = (TextView) finder.castView(view, R.id.tv_add_cart, "field 'tvAddCart'");
            addCartView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_goods_buy, "field 'tvGoodsBuy' and method 'onViewClick'");
            target.tvGoodsBuy = (TextView) finder.castView(view, R.id.tv_goods_buy, "field 'tvGoodsBuy'");
            buyView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });

            target.layoutSimi = finder.findRequiredViewAsType(source, R.id.line_simi, "field 'layoutSimi'", LinearLayout.class);
            target.similarRcyView = finder.findRequiredViewAsType(source, R.id.similar_rcy_view, "field 'similarRcyView'", SuperRecyclerView.class);
            target.layoutGoodsDetail = finder.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'layoutGoodsDetail'", LinearLayout.class);
            target.layoutBuyControl = finder.findRequiredViewAsType(source, R.id.ll_buy_origin, "field 'layoutBuyControl'", LinearLayout.class);
            target.layoutJoinTeamControl = finder.findRequiredViewAsType(source, R.id.ll_join_team, "field 'layoutJoinTeamControl'", LinearLayout.class);

            // Only a listener is attached here. The view is kept in buyOriginView so unbind can
            // clear that listener.
            view = finder.findRequiredView(source, R.id.tv_buy_origin, "method 'onViewClick'");
            buyOriginView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_join_team, "method 'onViewClick'");
            joinTeamView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
        }

        /**
         * Nulling the target's fields first, then the listeners, leaves no reference from the
         * activity to views from the bound layout.
         */
        public void unbind() {
            T target = this.target;
            // target is null only after a previous unbind, so this check makes unbind usable
            // exactly once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.title_head = null;
            target.convenientBanner = null;
            target.tvGoodsTitle = null;
            target.tvGoodsDescript = null;
            target.mIvCollect = null;
            target.ivShare = null;
            target.tvCartCount = null;
            target.tabLayout = null;
            target.viewpage = null;
            target.nestScroll = null;
            target.llShoppingCart = null;
            target.tvAddCart = null;
            target.tvGoodsBuy = null;
            target.layoutSimi = null;
            target.similarRcyView = null;
            target.layoutGoodsDetail = null;
            target.layoutBuyControl = null;
            target.layoutJoinTeamControl = null;

            // The listeners are reached through the stored views, because the matching target
            // fields were just set to null.
            collectView.setOnClickListener(null);
            collectView = null;
            shareView.setOnClickListener(null);
            shareView = null;
            shoppingCartView.setOnClickListener(null);
            shoppingCartView = null;
            addCartView.setOnClickListener(null);
            addCartView = null;
            buyView.setOnClickListener(null);
            buyView = null;
            buyOriginView.setOnClickListener(null);
            buyOriginView = null;
            joinTeamView.setOnClickListener(null);
            joinTeamView = null;

            // Clearing target marks this unbinder as spent; any later call fails the check above.
            this.target = null;
        }
    }
}
