/*
 * Shows a list of HotBeanDetail goods in home_bt_goods_item rows. A single sale type, which
 * applies to the whole list, decides how each price is shown. The caller sets the type with
 * setSaleType, and onBindViewHolder reads it on every bind. A tap on any row opens
 * GoodsHotDetailsActivity with that row's id.
 */
package com.belvavik.gs.home.adpter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.HotBeanDetail;
import com.belvavik.gs.bean.order.SaleType;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.belvavik.gs.util.FrescoUtil;

import java.util.List;

public class HotDetailAdapter extends RecyclerView.Adapter<HotDetailAdapter.GoodsViewHolder> {

    private Activity activity;
    private List<HotBeanDetail> details;
    /**
     * Defaults to the normal sale type, so rows show only a plain rmb price until setSaleType is
     * called.
     */
    private int saleType = SaleType.NORMAL.getValue();

    public HotDetailAdapter(Activity activity, List<HotBeanDetail> details) {
        this.activity = activity;
        this.details = details;
    }

    /**
     * Changing the type does not notify the adapter, so rows already on screen keep their old
     * price format until they are bound again.
     */
    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    @Override
    public HotDetailAdapter.GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.home_bt_goods_item, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotDetailAdapter.GoodsViewHolder holder, int i) {
        HotBeanDetail data = details.get(i);
        FrescoUtil.setImageUrl(holder.image, data.getLogo(),175,175);
        holder.name.setText(data.getName());
        // The secondary line is visible only in the normal-plus-integral mode and hidden in every
        // other mode, so a recycled row never shows a stale value from an earlier mode.
        holder.priceIntegral.setVisibility(saleType == SaleType.NORMAL_INTEGRAL.getValue() ?
                View.VISIBLE : View.GONE);
        // Integral mode shows the sale points in place of money. The mixed mode shows the price
        // and puts the points given on the second line. Any other value falls back to the plain
        // price.
        if (saleType == SaleType.INTEGRAL.getValue()) {
            holder.price.setText(activity.getString(R.string.integral, String.valueOf(data.getSaleJifen())));
        } else if (saleType == SaleType.NORMAL_INTEGRAL.getValue()) {
            holder.price.setText(activity.getString(R.string.rmb, String.valueOf(data.getPrice())));
            holder.priceIntegral.setText(activity.getString(R.string.rmb_integral_normal, String.valueOf(data.getGiveJifen())));
        } else {
            holder.price.setText(activity.getString(R.string.rmb, String.valueOf(data.getPrice())));
        }

        // The id is stored as the view's tag on every bind, so the listener reads the current
        // row's id even after the view is recycled.
        holder.itemView.setTag(data.getId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast unboxes the tag as an Integer, so getId must yield an int-compatible
                // value.
                int id = (int) v.getTag();
                GoodsHotDetailsActivity.startInstance(activity, String.valueOf(id));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return details == null ? 0 : details.size();
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView image;
        TextView name;
        TextView price;
        TextView priceIntegral;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.img_pic);
            name = (TextView) itemView.findViewById(R.id.txt_name);
            price = (TextView) itemView.findViewById(R.id.txt_price);
            priceIntegral = (TextView) itemView.findViewById(R.id.txt_price_integral);
        }
    }
}
