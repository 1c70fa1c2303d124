/*
 * Renders the payment options, one PayBean per pay_item row, and tracks which row is chosen. A
 * full bind goes through convert to bindPay, which sets the title, divider, select mark and icon;
 * a payload bind goes to onBindPay, which does nothing here. selectedIndex is the shared state:
 * setSelectedIndex stores it and redraws every row, and bindPay compares it with each row's
 * position.
 */
package com.belvavik.gs.shoppingcart.adapter;

import android.content.Context;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.PayBean;
import com.belvavik.gs.bean.order.PayWay;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class PayWayAdapter extends SuperBaseAdapter {

    /**
     * Starts at 0, so the first row shows as chosen until setSelectedIndex is called.
     */
    private int selectedIndex;

    public PayWayAdapter(Context context, List list) {
        super(context, list);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getItemLayout(position, (PayBean) item);
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, Object item, int position) {
        onBindPay(holder, (PayBean) item, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindPay(holder, (PayBean) item, position);
    }

    protected void bindPay(BaseViewHolder holder, PayBean payBean, int position) {
        if (payBean.getPayWay() == PayWay.WALLET){
            // "#.00" forces two decimals but no integer digit, so an amount of 12.5 shows as
            // "12.50" and 0.5 as ".50".
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            holder.setText(R.id.tv_pay_title, (CharSequence) (payBean.getPayWay().getPayName()+"("+decimalFormat.format(payBean.getAmount())+")"));
        }else{
            holder.setText(R.id.tv_pay_title, (CharSequence) payBean.getPayWay().getPayName());
        }
        // Hides the divider only on the last row: with three options, rows 0 and 1 show it and row
        // 2 does not.
        holder.setVisible(R.id.view_line, position != mData.size() - 1);
        holder.setImageResource(R.id.iv_pay_select, selectedIndex == position ? R.drawable.square_choose_h: R.drawable.square_choose);
        if (payBean.getPayWay() == PayWay.WX_PAY){
            holder.setImageResource(R.id.iv_pay_icon, R.drawable.pay_wx);
        }else if (payBean.getPayWay() == PayWay.ALI_PAY){
            holder.setImageResource(R.id.iv_pay_icon, R.drawable.pay_ali);
        }else if (payBean.getPayWay() == PayWay.WALLET){
            holder.setImageResource(R.id.iv_pay_icon, R.drawable.pay_wallet);
        } else{
            holder.setImageResource(R.id.iv_pay_icon, R.drawable.pay_wallet);
        }
    }

    protected int getItemLayout(int position, PayBean payBean) {
        return R.layout.pay_item;
    }

    protected void onBindPay(BaseViewHolder holder, PayBean payBean, int position) {
    }
}
