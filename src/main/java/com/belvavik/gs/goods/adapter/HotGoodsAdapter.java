/*
 * Binds goods into home_bt_goods_item rows and can fill a banner in the list header. The price
 * area depends on saleType compared with SaleType values: it shows points only, a cash price plus
 * a points line, or a cash price only. setBannerImages finds a ConvenientBanner in the header and
 * gives it TopShopHolder pages for the image URLs.
 */
package com.belvavik.gs.goods.adapter;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.HotBean;
import com.belvavik.gs.bean.order.SaleType;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.widget.BannerHolderCreator;
import com.belvavik.gs.widget.ConvenientBanner;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class HotGoodsAdapter extends SuperBaseAdapter {

    private Activity activity;
    /**
     * Set only by the three-argument constructor. Otherwise it keeps Java's default of 0.
     */
    int saleType;

    public HotGoodsAdapter(Activity context, List<HotBean> list) {
        super(context, list);
        this.activity = context;
    }

    public HotGoodsAdapter(Activity context, List<HotBean> list, int saleType) {
        super(context, list);
        this.activity = context;
        this.saleType = saleType;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Object item) {
        return getLayoutId(viewType, (HotBean) item);
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, Object item, int position) {
        bindExtra(holder, (HotBean) item, position);
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (HotBean) item, position);
    }


    public void setBannerImages(List<String> imgs) {
        // A header layout containing convenientBanner must be added first. With no header the
        // method returns and nothing is shown.
        LinearLayout headView = getHeaderLayout();
        if(headView == null) return;
        ConvenientBanner convenientBanner = (ConvenientBanner)headView.findViewById(R.id.convenientBanner);
        // 设置滚动图片
        convenientBanner.setPages(new BannerHolderCreator() {
            @Override
            public Object createHolder() {
                return createTopShopHolder();
            }

            public TopShopHolder createTopShopHolder(){
                return new TopShopHolder();
            }
        }, imgs);
    }

    protected void bindItem(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, HotBean item, int position) {

        SimpleDraweeView imgPic =(SimpleDraweeView) holder.getView( R.id.img_pic );
        FrescoUtil.setImageUrl(imgPic,item.getLogo(),175,175);

        holder.setText( R.id.txt_name,(CharSequence) item.getName());

        // Every branch sets the visibility of txt_price_integral, so a recycled row never keeps
        // another item's points line. For example, with saleType NORMAL_INTEGRAL and jifen 0, the
        // second test fails and the row falls to the cash-only branch.
        if(saleType == SaleType.INTEGRAL.getValue()){
            holder.setVisible( R.id.txt_price_integral,false);
            // For INTEGRAL sales the main price field shows the points, through the integral
            // string, instead of cash.
            holder.setText( R.id.txt_price, (CharSequence) activity.getString(R.string.integral,String.valueOf(item.getJifen())));
        }else if(saleType == SaleType.NORMAL_INTEGRAL.getValue() && item.getJifen() != 0){
            holder.setText( R.id.txt_price, (CharSequence) activity.getString(R.string.rmb,String.valueOf(item.getPrice())));
            holder.setVisible( R.id.txt_price_integral,true);
            holder.setText( R.id.txt_price_integral, (CharSequence) activity.getString(
                    R.string.rmb_integral_normal,String.valueOf(item.getJifen())));
        }else{
            holder.setVisible( R.id.txt_price_integral,false);
            holder.setText( R.id.txt_price, (CharSequence) activity.getString(R.string.rmb,String.valueOf(item.getPrice())));
       }
    }

    protected int getLayoutId(int viewType, HotBean item) {
        return R.layout.home_bt_goods_item;
    }

    protected void bindExtra(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, HotBean item, int position) {

    }
}
