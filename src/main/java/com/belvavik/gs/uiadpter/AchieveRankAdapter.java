/*
 * Binds each achievement-ranking entry into an item_my_achieve row: a rank number on a round
 * colored badge, the avatar, an amount, a display name and a two-way label. SuperBaseAdapter asks
 * getItemViewLayoutId for the layout and calls convert for every bound row. convert gets a fresh
 * badge from createRankBadge using the row's position, so the rank follows list order rather than
 * any field of the bean.
 */
package com.belvavik.gs.uiadpter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.text.TextUtils;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.AchieveBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class AchieveRankAdapter extends SuperBaseAdapter<AchieveBean.UserListBean> {

    private Activity activity;

    public AchieveRankAdapter(Activity activity, List<AchieveBean.UserListBean> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    protected int getItemViewLayoutId(int type, AchieveBean.UserListBean item) {
        return R.layout.item_my_achieve;
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, AchieveBean.UserListBean item, int position) {

    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, AchieveBean.UserListBean bean, int position) {

        TextView tvSort = (TextView) holder.getView(R.id.tv_sort);
        // The adapter position is 0-based, so position 0 displays "1" and position 9 displays
        // "10".
        tvSort.setText(String.valueOf(position + 1));

        // A ShapeDrawable set as background also hands its padding to the view, and that padding
        // sizes the badge around the digits.
        tvSort.setBackground(createRankBadge(position));

        holder.setImageURI(R.id.sdv_pic, bean.getHeadpic());

        holder.setText(R.id.tv_price, (CharSequence) ("￥" + bean.getUserAmount()));

        // TextUtils.isEmpty is true for null as well as "", so both cases fall back to the mobile
        // number.
        if (TextUtils.isEmpty(bean.getUserName())) {
            holder.setText(R.id.tv_name, (CharSequence) bean.getMobile());
        } else {
            holder.setText(R.id.tv_name, (CharSequence) bean.getUserName());
        }
        // Only the value 1 picks the 直属 text with bg_achieve; every other value, including 0, gets
        // the 非直属 pair.
        if (bean.getZhishu() == 1) {
            holder.setText(R.id.tv_connect, (CharSequence) "直属");
            holder.setBackgroundRes(R.id.tv_connect, R.drawable.bg_achieve);
        } else {
            holder.setText(R.id.tv_connect, (CharSequence) "非直属");
            holder.setBackgroundRes(R.id.tv_connect, R.drawable.bg_achieve_not);
        }
    }

    /**
     * Builds a new filled, anti-aliased ArcShape with a 360-degree sweep, which draws an oval
     * filling the view's bounds. Positions 0 to 9 (shown as 1 to 10) get 28 px side padding and
     * later ones 16 px. Positions 0, 1 and 2 each have their own color, and all later ones share a
     * fourth.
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
