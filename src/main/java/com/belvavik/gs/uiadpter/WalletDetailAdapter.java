/*
 * Lists wallet transactions in item_mywallet rows: title, time, order number, an optional payout
 * status and a signed money amount. The status is a string code and the trade type an int, and
 * each one picks both a text and its color.
 */
package com.belvavik.gs.uiadpter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.WalletBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class WalletDetailAdapter extends SuperBaseAdapter<WalletBean.DetailsBean> {

    private Activity activity;

    public WalletDetailAdapter(Activity activity, List<WalletBean.DetailsBean> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    protected int getItemViewLayoutId(int type, WalletBean.DetailsBean item) {
        return R.layout.item_mywallet;
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, WalletBean.DetailsBean item, int position) {

    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, WalletBean.DetailsBean bean, int position) {
        holder.setText(R.id.tv_title, (CharSequence) bean.getTitle());
        holder.setText(R.id.tv_time, (CharSequence) bean.getCreatedon());
        holder.setText(R.id.tv_order_number, (CharSequence) ("订单号:"+bean.getOrderNo()));

        // The status is cleared first because rows are recycled. A null, empty or unrecognised
        // code then leaves the field blank, and only "0" and "1" set a text and a color.
        holder.setText(R.id.tv_status, (CharSequence) "");
        if(!TextUtils.isEmpty(bean.getStatus())) {
            if("0".equals(bean.getStatus())){
                holder.setText(R.id.tv_status, (CharSequence) "待打款");
                holder.setTextColor(R.id.tv_status, Color.parseColor("#ff732e"));
            } else if("1".equals(bean.getStatus())){
                holder.setText(R.id.tv_status, (CharSequence) "已打款");
                holder.setTextColor(R.id.tv_status, Color.parseColor("#CCCCCC"));
            }

        }

        // The amount is formatted through R.string.rmb before the sign is added, so the sign sits
        // in front of the whole formatted string. For example, type 0 with amount 25.5 shows "+"
        // followed by the rmb text for "25.5", and any nonzero type shows "-" instead.
        String resString = activity.getResources().getString(R.string.rmb, String.valueOf(bean.getTradeAmount()));
        if (bean.getTradeType() == 0) {
            holder.setText(R.id.tv_trade_money, (CharSequence) ("+" + resString));
            holder.setTextColor(R.id.tv_trade_money, Color.parseColor("#339937"));
        } else {
            holder.setText(R.id.tv_trade_money, (CharSequence) ("-" + resString));
            holder.setTextColor(R.id.tv_trade_money, Color.parseColor("#ff732e"));
        }
    }

}
