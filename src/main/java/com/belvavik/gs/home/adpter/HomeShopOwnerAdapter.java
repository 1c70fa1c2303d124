/*
 * Supplies a vlayout section of itemCount cells, each showing a logo view inflated from
 * shop_owner. The logo image comes from the first BannerBean in bannerList and is loaded through
 * FrescoUtil with the size arguments 800 and 200. A tap on the logo opens GoodsListActivity with
 * the NORMAL_INTEGRAL sale type value. One constructor takes explicit LayoutParams and leaves the
 * banner list null. The other chains to it with full-width, wrap-content params and then stores
 * the list. setSpanCount and setOffset only record values in fields.
 */
package com.belvavik.gs.home.adpter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.VirtualLayoutManager.LayoutParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.HomeGoodsDataBean;
import com.belvavik.gs.bean.order.SaleType;
import com.belvavik.gs.goods.GoodsListActivity;
import com.belvavik.gs.util.FrescoUtil;

import java.util.List;

public class HomeShopOwnerAdapter extends DelegateAdapter.Adapter {

    private static String tag = "HomeShopOwnerAdpter";

    private Activity activity;
    private LayoutHelper layoutHelper;
    private int viewType = -1;
    /**
     * Number of cells; getItemCount returns it as given, independent of bannerList's size.
     */
    private int itemCount = 0;


    /**
     * Null when the LayoutParams constructor is used directly; bindHolder then skips the image
     * load but still wires the click.
     */
    private List<HomeGoodsDataBean.BannerBean> bannerList;
    private VirtualLayoutManager.LayoutParams layoutParams;

    /**
     * Starts at 7 and changes only through setSpanCount.
     */
    private int spanCount = 7;
    /**
     * offsetX and offsetY start at 0 and are always replaced together by setOffset.
     */
    private int offsetX = 0;
    private int offsetY = 0;



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ShopOwnerViewHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindHolderWithOffset((ShopOwnerViewHolder) holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    /**
     * Does not set bannerList, so cells built through this constructor show no logo image.
     */
    public HomeShopOwnerAdapter(Activity activity, LayoutHelper layoutHelper, int itemCount,
                                @NonNull LayoutParams lp){

        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
        this.layoutParams = lp;
    }

    public HomeShopOwnerAdapter(Activity activity, LayoutHelper layoutHelper, int itemCount,List<HomeGoodsDataBean.BannerBean> bannerList) {

        // Chaining first sets activity, helper, count and params, and only then is the banner list
        // stored.
        this(activity,layoutHelper,itemCount,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));

        this.bannerList = bannerList;

    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public ShopOwnerViewHolder createHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;
        // Logs each holder creation with its view type under this class's tag.
        Log.d(tag,"onCreateViewHolder viewType = " + viewType);
        View view = LayoutInflater.from(activity).inflate(R.layout.shop_owner, parent, false);

        ShopOwnerViewHolder holder = new ShopOwnerViewHolder(view);

        return holder;
    }


    public void bindHolder(ShopOwnerViewHolder holder, int position) {
        // Only the first banner is used; with a three-banner list, entries 1 and 2 are never
        // shown.
        if(bannerList!=null&&bannerList.size()>0){

            FrescoUtil.setImageUrl(holder.logoView, bannerList.get(0).getLogo(),800,200);
        }
        // Attached whether or not an image was loaded, so a blank logo still opens the goods list.
        holder.logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the integer value of SaleType.NORMAL_INTEGRAL, so every cell opens the
                // same list.
                GoodsListActivity.startInstance(activity,SaleType.NORMAL_INTEGRAL.getValue());
            }
        });


    }


    @Override
    public int getItemCount() {

        return itemCount;
    }

    protected void bindHolderWithOffset(ShopOwnerViewHolder holder, int position, int offsetTotal) {

    }



    @Override
    public int getItemViewType(int position) {

         // Constant type 1 for every position, since all cells share the shop_owner layout.
         return 1;
    }

    public class ShopOwnerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found only by the one-argument constructor. The two-argument one leaves it null, so
         * bindHolder relies on holders built by createHolder.
         */
        private SimpleDraweeView logoView;

        public int position = 0;

        public ShopOwnerViewHolder(View itemView) {
            super(itemView);
            logoView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_logo);

        }

        public ShopOwnerViewHolder(View itemView, int position) {
            super(itemView);
            this.position = position;
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }




}
