/*
 * Renders a vlayout section of flash-sale goods, one card per PingGoodsBean, with a sold-stock
 * progress bar, the current price, the struck-out original price and a remaining-stock line. The
 * goods list decides the row count and is indexed by position. The times list is consulted only
 * when a card is clicked: the detail screen opens only for a time entry whose trimmed uuid matches
 * and whose flag is 1. The last card additionally shows a "more" container that opens the
 * rush-goods list.
 */
package com.belvavik.gs.home.adpter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.PingGoodsBean;
import com.belvavik.gs.bean.PingTimeBean;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.belvavik.gs.goods.RushGoodsActivity;
import com.belvavik.gs.util.FrescoUtil;

import java.util.List;

public class HomeFlashSaleAdapter extends DelegateAdapter.Adapter<HomeFlashSaleAdapter.FlashSaleViewHolder>{
    private static String tag = "HomeMiaoAdpter";

    private Activity activity;
    private LayoutHelper layoutHelper;

    /**
     * Both lists are held by reference. goods drives getItemCount and binding, and times is
     * scanned on each card click.
     */
    private List<PingGoodsBean> goods;
    private List<PingTimeBean> times;


    public HomeFlashSaleAdapter(Activity activity, LayoutHelper layoutHelper, List<PingGoodsBean> goods, List<PingTimeBean> times) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.goods = goods;
        this.times = times;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public FlashSaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FlashSaleViewHolder titleViewHolder = new FlashSaleViewHolder(LayoutInflater.from(activity).inflate(R.layout.home_miao_goods_item, parent, false));
        return titleViewHolder;
    }

    @Override
    public void onBindViewHolder(FlashSaleViewHolder holder, final int position) {
        PingGoodsBean bean = goods.get(position);
        // The bar's maximum is the total stock and its progress is the sold count (total minus
        // remain). For example, total 50 and remain 12 put the bar at 38 of 50.
        holder.progressBar.setMax(bean.getTotal());
        holder.progressBar.setProgress(bean.getTotal() - bean.getRemain());

        // Requests the logo at 220 by 220 through FrescoUtil.
        FrescoUtil.setImageUrl(holder.image,bean.getLogo(),220,220);
        holder.nameText.setText(bean.getName());
        // The price is turned into a string and formatted through the rmb string resource; the
        // original price below is formatted the same way.
        holder.priceText.setText(activity.getString(R.string.rmb,String.valueOf(bean.getPrice())));
        // Builds the status line by embedding the remaining count in a fixed text.
        holder.statusText.setText("还剩"+bean.getRemain()+"件商品等你秒杀");
        holder.oldPriceText.setText(activity.getString(R.string.rmb,String.valueOf(bean.getOrgPrice())));
        // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing.
        // Because every bind sets the same two flags, recycled holders stay consistent.
        holder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

        // The position is stored on the card and read back at click time, so the click uses the
        // position from the card's latest bind.
        holder.cardView.setTag(position);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                // The goods uuid is trimmed before matching. An empty result makes the click do
                // nothing.
                String uuid = goods.get(pos).getUuid().trim();
                if (TextUtils.isEmpty(uuid)) {
                    return;
                }
                // Stops at the first time entry whose trimmed uuid equals the goods uuid and whose
                // flag is 1. If no entry qualifies, the click opens nothing.
                for (PingTimeBean sb : times) {
                    if (uuid.equals(sb.getUuid().trim()) && sb.getFlag() == 1) {
                        GoodsHotDetailsActivity.startInstance(activity, String.valueOf(goods.get(pos).getId()));
                        break;
                    }
                }
            }
        });

        // Only the last position shows the "more" container. For example, with 3 goods only
        // position 2 shows it. The else branch hides the container explicitly because a recycled
        // holder may still have it visible from an earlier bind at the last position.
        if (position == getItemCount() - 1) {
            holder.moreContainer.setVisibility(View.VISIBLE);
            holder.moreContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RushGoodsActivity.startInstance(activity);
                }
            });
        } else {
            holder.moreContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null goods list yields zero rows instead of failing.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same fixed view type.
        return 17;
    }


    public class FlashSaleViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView nameText;
        TextView priceText;
        TextView statusText;
        TextView oldPriceText;
        ProgressBar progressBar;
        ConstraintLayout moreContainer;
        CardView cardView;

        public FlashSaleViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_pic);
            nameText = itemView.findViewById(R.id.txt_name);
            priceText = itemView.findViewById(R.id.txt_price);
            statusText = itemView.findViewById(R.id.txt_status);
            oldPriceText = itemView.findViewById(R.id.txt_old_price);
            progressBar = itemView.findViewById(R.id.prg);
            moreContainer = itemView.findViewById(R.id.container_more);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
