/*
 * Lists points-redeemable goods in a vlayout section, one row per PingBean in the held list. Each
 * row shows the logo, name, price and points text. Tapping a row opens the goods detail screen
 * with that bean's id. The row count follows the list size, and a null list counts as empty.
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
import com.belvavik.gs.bean.PingBean;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.belvavik.gs.util.FrescoUtil;

import java.util.List;

public class HomeJifenGoodsAdapter extends DelegateAdapter.Adapter<HomeJifenGoodsAdapter.GoodsViewHolder>{
    private static String tag = "HomeJfTGoodsAdpter";
    private Activity activity;
    private LayoutHelper layoutHelper;
    /**
     * Held by reference. Rows and click targets read whatever the list contains at bind and click
     * time.
     */
    private List<PingBean> beans;

    public HomeJifenGoodsAdapter(Activity activity, LayoutHelper layoutHelper, List<PingBean> beans) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.beans = beans;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GoodsViewHolder titleViewHolder = new GoodsViewHolder(LayoutInflater.from(activity).inflate(R.layout.home_bt_goods_item, parent, false));
        return titleViewHolder;
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, final int position) {
        final PingBean bean = beans.get(position);
        // Requests the logo at 250 by 250.
        FrescoUtil.setImageUrl(holder.image,bean.getLogo(),250,250);
        holder.nameText.setText(bean.getName());
        holder.priceText.setText(activity.getString(R.string.rmb,String.valueOf(bean.getPrice())));
        // The points text is made visible on every bind, whatever visibility the layout or a
        // recycled row had.
        holder.integralText.setVisibility(View.VISIBLE);
        // Formats the bean's points value through the rmb_integral_normal string resource.
        holder.integralText.setText(activity.getString(R.string.rmb_integral_normal,bean.getJifen()));

        // The listener captures this bind's position but reads beans again on click. If the list
        // changes without a rebind, the id comes from whatever bean is now at that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = String.valueOf(beans.get(position).getId());
                GoodsHotDetailsActivity.startInstance(activity,id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same fixed view type.
        return 15;
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView nameText;
        TextView priceText;
        TextView integralText;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_pic);
            nameText = itemView.findViewById(R.id.txt_name);
            priceText = itemView.findViewById(R.id.txt_price);
            integralText = itemView.findViewById(R.id.txt_price_integral);
        }
    }
}
