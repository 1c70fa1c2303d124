/*
 * Provides the vlayout DelegateAdapter section that lists goods from PingGoodsBean items, one row
 * per bean. Each row inflates home_bt_goods_item, and its holder caches the image, name and price
 * views. Binding fills those views, and a click opens GoodsHotDetailsActivity with the item's id
 * converted to a string.
 */
package com.belvavik.gs.home.adpter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.PingGoodsBean;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.belvavik.gs.util.FrescoUtil;

import java.util.List;

/**
 * 底部商品适配器
 *
 */
public class HomeBtGoodsAdapter extends DelegateAdapter.Adapter<HomeBtGoodsAdapter.GoodsViewHolder> {

    private static String TAG = "HomeBtGoodsAdpter";

    private Activity activity;
    private LayoutHelper layoutHelper;
    /**
     * The list is read directly on each count and bind, so changes to it appear only after the
     * adapter is notified.
     */
    private List<PingGoodsBean> goods;

    public HomeBtGoodsAdapter(Activity activity, LayoutHelper layoutHelper, List<PingGoodsBean> goods){
        super();
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.goods = goods;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, final int position) {
        bindGoods(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 18, so all goods holders are interchangeable when recycling.
        return 18;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty section instead of an exception.
        return goods == null ? 0 : goods.size();
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView nameView;
        TextView priceView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.img_pic);
            nameView = (TextView) itemView.findViewById(R.id.txt_name);
            priceView = (TextView) itemView.findViewById(R.id.txt_price);
        }
    }

    public GoodsViewHolder createGoodsHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.home_bt_goods_item, parent, false);
        return new GoodsViewHolder(view);
    }

    public void bindGoods(GoodsViewHolder holder, final int position) {
        PingGoodsBean item = goods.get(position);
        // The logo is loaded through the FrescoUtil overload that takes an explicit 250 by 250
        // size.
        FrescoUtil.setImageUrl(holder.image, item.getLogo(), 250, 250);
        holder.nameView.setText(item.getName());
        // The price is converted to a string and inserted as the argument of the R.string.rmb
        // format resource.
        holder.priceView.setText(activity.getString(R.string.rmb, String.valueOf(item.getPrice())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up by the position captured at bind time, so the click reads
                // whatever bean sits at that index when the tap happens.
                String id = String.valueOf(goods.get(position).getId());
                GoodsHotDetailsActivity.startInstance(activity, id);
            }
        });

    }

}
