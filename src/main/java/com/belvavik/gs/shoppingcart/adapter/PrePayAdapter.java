/*
 * Lists the cart items on the pre-payment screen, one ShoppingCartBean per pre_pay_item row.
 * convert leads to bindPrePay, which fills image, name, info, count and a price line whose format
 * depends on the sale type; the payload path reaches onBindPrePay, which is empty. The context
 * kept at construction supplies every formatted string.
 */
package com.belvavik.gs.shoppingcart.adapter;

import android.content.Context;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.ShoppingCartBean;
import com.belvavik.gs.bean.order.SaleType;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class PrePayAdapter extends SuperBaseAdapter {

    private Context context;
    public PrePayAdapter(Context context, List list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getItemLayout(position, (ShoppingCartBean) item);
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, Object item, int position) {
        onBindPrePay(holder, (ShoppingCartBean) item, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindPrePay(holder, (ShoppingCartBean) item, position);
    }

    protected void bindPrePay(BaseViewHolder holder, ShoppingCartBean item, int position) {
        holder.setImageURI(R.id.drawee_view_goods, item.getGoodsImg());
        holder.setText(R.id.tv_description, (CharSequence) item.getGoodsName());
        holder.setText(R.id.tv_goods_info, (CharSequence) item.getInfo());
        holder.setText(R.id.tv_goods_count, (CharSequence) context.getString(R.string.pre_pay_count, String.valueOf(item.getBuyGoodsNumber())));
        // The sale type picks the price string: INTEGRAL uses the integral format, NORMAL_INTEGRAL
        // with a non-zero giveJifen uses the format that also carries the points given, and
        // everything else, including NORMAL_INTEGRAL with giveJifen 0, falls back to the plain rmb
        // format.
        if (item.getSaleType() == SaleType.INTEGRAL.getValue()) {
            holder.setText(R.id.tv_price, (CharSequence) context.getString(R.string.integral, String.valueOf(item.getPrice())));
        } else if (item.getSaleType() == SaleType.NORMAL_INTEGRAL.getValue() && item.getGiveJifen() != 0) {
            holder.setText(R.id.tv_price, (CharSequence) context.getString(R.string.rmb_integral_give, String.valueOf(item.getPrice()), item.getGiveJifen()));
        } else {
            holder.setText(R.id.tv_price, (CharSequence) context.getString(R.string.rmb, String.valueOf(item.getPrice())));
        }
        TextView priceTV = (TextView) holder.getView(R.id.tv_price);
        // Set on every bind, so a recycled row always ends at the same size;
        // TextView.setTextSize(float) reads the value as scaled pixels.
        priceTV.setTextSize(15f);//字号
        // As in the payment list, the divider is hidden only on the row at mData.size() - 1.
        holder.setVisible(R.id.view_line, position != mData.size() - 1);
    }

    protected int getItemLayout(int position, ShoppingCartBean item) {
        return R.layout.pre_pay_item;
    }

    protected void onBindPrePay(BaseViewHolder holder, ShoppingCartBean item, int position) {
    }
}
