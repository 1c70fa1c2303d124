/*
 * Lists points transactions in item_my_integral rows: title, creation time, and an amount whose
 * sign and color both come from the trade type. The class also carries createRankBadge, which
 * builds a round colored badge drawable from a list position.
 */
package com.belvavik.gs.uiadpter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.IntegralBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class IntegralDetailAdapter extends SuperBaseAdapter<IntegralBean.ListBean> {

    private Activity activity;

    public IntegralDetailAdapter(Activity activity, List<IntegralBean.ListBean> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    protected int getItemViewLayoutId(int type, IntegralBean.ListBean item) {
        return R.layout.item_my_integral;
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, IntegralBean.ListBean item, int position) {

    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, IntegralBean.ListBean bean, int position) {
        holder.setText(R.id.tv_content, (CharSequence) bean.getTitle());

        holder.setText(R.id.tv_time, (CharSequence) bean.getCreateTime());
        // Trade type 0 counts as a gain and every other value as a spend. For example, type 0 with
        // amount 50 reads "+50积分", and type 1 with the same amount reads "-50积分".
        holder.setText(R.id.tv_price, (CharSequence) ((bean.getTradeType() == 0 ? "+" : "-") + bean.getTradeAmount() + "积分"));
        // The color uses the same test as the sign, color_32b16c for type 0 and color_fa4c48
        // otherwise, so sign and color always agree.
        holder.setTextColor(R.id.tv_price, bean.getTradeType() == 0 ? activity.getResources().getColor(R.color.color_32b16c) :activity.getResources().getColor(R.color.color_fa4c48));
    }

    /**
     * Returns a new filled, anti-aliased ArcShape with a 360-degree sweep, which draws an oval
     * filling its bounds. Positions below 10 get 28 px side padding and the rest 16 px. Positions
     * 0, 1 and 2 each have their own color, and later ones share a fourth.
     */
    private Drawable createRankBadge(int position) {
        ArcShape as = new ArcShape(0, 360);
        ShapeDrawable sp = new ShapeDrawable(as);
        if (position < 10) {
            sp.setPadding(28, 10, 28, 10);
        } else {
            sp.setPadding(16, 10, 16, 10);
        }
        int color;
        if (position == 0) {
            color = Color.parseColor("#FFD41F");
        } else if (position == 1) {
            color = Color.parseColor("#FF732E");
        } else if (position == 2) {
            color = Color.parseColor("#8FC31F");
        } else {
            color = Color.parseColor("#90A4AE");
        }
        sp.getPaint().setColor(color);
        sp.getPaint().setAntiAlias(true);
        sp.getPaint().setStyle(Paint.Style.FILL);
        return sp;
    }

}
