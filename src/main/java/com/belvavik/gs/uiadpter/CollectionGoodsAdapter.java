/*
 * Binds favourite goods from CollectionActivity into item_collection rows: a 160×160 logo, the
 * name, a price line chosen by sale type and, for NORMAL_INTEGRAL goods, a second points line. The
 * activity formats the price strings and receives cancel requests. collectionType, fixed at
 * construction, decides whether rows get a working cancel icon.
 */
package com.belvavik.gs.uiadpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.GoodsListBean;
import com.belvavik.gs.bean.order.SaleType;
import com.belvavik.gs.user.CollectionActivity;
import com.belvavik.gs.util.FrescoUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class CollectionGoodsAdapter extends SuperBaseAdapter<GoodsListBean> {

    private CollectionActivity collectionActivity;
    private int collectionType;

    public CollectionGoodsAdapter(CollectionActivity collectionActivity, List<GoodsListBean> items, int collectionType) {
        super(collectionActivity, items);
        this.collectionActivity = collectionActivity;
        this.collectionType = collectionType;
    }

    @Override
    protected int getItemViewLayoutId(int type, GoodsListBean item) {
        return R.layout.item_collection;
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, GoodsListBean item, int position) {

    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, final GoodsListBean bean, int position) {
        SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.img_pic);
        FrescoUtil.setImageUrl(draweeView, bean.getGoodsLogo(), 160, 160);
        holder.setText(R.id.txt_name, (CharSequence) bean.getGoodsName());
        // INTEGRAL goods show their points price (getJifenSale) through R.string.integral; every
        // other sale type shows getGoodsPrice through R.string.rmb.
        if (bean.getSaleType() == SaleType.INTEGRAL.getValue()) {
            holder.setText(R.id.txt_price, (CharSequence) collectionActivity.getString(R.string.integral, String.valueOf(bean.getJifenSale())));
        } else {
            holder.setText(R.id.txt_price, (CharSequence) collectionActivity.getString(R.string.rmb, String.valueOf(bean.getGoodsPrice())));
        }
        TextView txtIntegral = (TextView) holder.getView(R.id.txt_price_integral);
        // INVISIBLE keeps the line's space so rows keep one height. The text is also cleared in
        // the else branch because a recycled row may still hold a previous item's points text.
        txtIntegral.setVisibility(bean.getSaleType() == SaleType.NORMAL_INTEGRAL.getValue() ? View.VISIBLE : View.INVISIBLE);
        if (bean.getSaleType() == SaleType.NORMAL_INTEGRAL.getValue()) {
            txtIntegral.setText(collectionActivity.getString(R.string.rmb_integral_normal, String.valueOf(bean.getJifen())));
        } else {
            txtIntegral.setText("");
        }
        // Only when collectionType is 100 is img_coll shown and given a listener. The listener
        // captures this row's final bean, so a tap passes that item's id to cancleFavourite, and
        // the next bind replaces the listener with the new item's.
        if (collectionType == 100) {
            holder.setVisible(R.id.img_coll,true);
            ImageView imgColl = (ImageView) holder.getView(R.id.img_coll);
            imgColl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectionActivity.cancleFavourite(bean.getId());
                }
            });
        }
    }

}
