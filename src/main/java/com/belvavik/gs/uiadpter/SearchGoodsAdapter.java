/*
 * Renders goods search results as tappable cards in home_bt_goods_item, each with image, name and
 * a price line chosen by sale type. Tapping a card opens the goods detail screen for that item's
 * id. The SearchActivity passed in supplies the context both for formatting price strings and for
 * starting the next screen.
 */
package com.belvavik.gs.uiadpter;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.SearchActivity;
import com.belvavik.gs.bean.SearchHisBean;
import com.belvavik.gs.bean.order.SaleType;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.belvavik.gs.util.FrescoUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class SearchGoodsAdapter extends SuperBaseAdapter<SearchHisBean> {
    private SearchActivity activity;

    public SearchGoodsAdapter(SearchActivity activity, List<SearchHisBean> list) {
        super(activity, list);
        this.activity = activity;
    }

    // binds the item's views
    @Override
    protected void convert(BaseViewHolder holder, final SearchHisBean item, int position) {
        FrescoUtil.setImageUrl((SimpleDraweeView) holder.getView(R.id.img_pic), item.getLogo(), 175, 175);
        holder.setText(R.id.txt_name, item.getName());
        // There are three price cases. Points-only items show the points amount as the main price.
        // Mixed items with nonzero points show the money price plus a points line. Everything else
        // shows money only, including mixed items with zero points. For example, a mixed item with
        // price 20 and jifen 50 gets the rmb string with 20 and the rmb_integral_normal string
        // with 50.
        if (item.getSaleType() == SaleType.INTEGRAL.getValue()) {
            // Every branch sets the secondary line's visibility because holders are recycled, and
            // a row reused from a mixed item would otherwise keep its points line.
            holder.setVisible(R.id.txt_price_integral, false);
            holder.setText(R.id.txt_price,activity.getString(R.string.integral,String.valueOf(item.getJifen())));
        } else if(item.getSaleType() == SaleType.NORMAL_INTEGRAL.getValue()&&item.getJifen() != 0){
            holder.setText(R.id.txt_price,activity.getString(R.string.rmb,String.valueOf(item.getPrice())));
            holder.setVisible(R.id.txt_price_integral, true);
            holder.setText(R.id.txt_price_integral,activity.getString(R.string.rmb_integral_normal, String.valueOf(item.getJifen())));
        }else{
            holder.setVisible(R.id.txt_price_integral, false);
            holder.setText(R.id.txt_price, activity.getString(R.string.rmb, String.valueOf(item.getPrice())));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id is converted to a String because startInstance takes the goods id
                // as text.
                String goodsId = String.valueOf(item.getId());
                GoodsHotDetailsActivity.startInstance(activity, goodsId);
            }
        });
    }

    // item layout
    @Override
    protected int getItemViewLayoutId(int i, SearchHisBean searchHisBean) {
        return R.layout.home_bt_goods_item;
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, SearchHisBean searchHisBean, int i) {

    }
}
