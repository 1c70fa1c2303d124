/*
 * Binds search-history goods into home_bt_goods_item rows with a 250×250 logo, the name and a
 * price chosen by the numeric sale type. Type 4 shows a points price, type 5 a cash price plus a
 * points line, and any other type only the cash price.
 */
package com.belvavik.gs.uiadpter;

import android.app.Activity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.SearchHisBean;
import com.belvavik.gs.util.FrescoUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class SearchHistoryGoodsAdapter extends SuperBaseAdapter<SearchHisBean> {

    private Activity activity;

    public SearchHistoryGoodsAdapter(Activity activity, List<SearchHisBean> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    protected int getItemViewLayoutId(int type, SearchHisBean item) {
        return R.layout.home_bt_goods_item;
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, SearchHisBean item, int position) {

    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, SearchHisBean bean, int position) {
        SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.img_pic);
        FrescoUtil.setImageUrl(draweeView, bean.getLogo(), 250, 250);
        holder.setText(R.id.txt_name, (CharSequence) bean.getName());
        // The points line is shown for type 5 only and hidden for every other type, 4 included,
        // before the price branch runs.
        holder.setVisible(R.id.txt_price_integral, bean.getSaleType() == 5);
        if (bean.getSaleType() == 4) {
            //判断商品是否为积分商品
            holder.setText(R.id.txt_price, (CharSequence) activity.getString(R.string.integral, String.valueOf(bean.getJifenSale())));
        } else {
            holder.setText(R.id.txt_price, (CharSequence) activity.getString(R.string.rmb, String.valueOf(bean.getPrice())));
            // Type 5 rows fill txt_price_integral through R.string.rmb_integral_normal with
            // getJifen, beside the cash price set just above.
            if (bean.getSaleType() == 5) { //判断商品是否积换商品
                holder.setText(R.id.txt_price_integral, (CharSequence) activity.getString(R.string.rmb_integral_normal, String.valueOf(bean.getJifen())));
            }
        }
    }



}
