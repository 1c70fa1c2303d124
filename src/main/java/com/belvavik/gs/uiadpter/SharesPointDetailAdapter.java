/*
 * Shows share-point detail records in item_mypoints rows: title, creation time, the order number
 * after a fixed prefix and a signed count. The trade type decides both sign and color: 0 gives a
 * plus, and any other value gives a minus.
 */
package com.belvavik.gs.uiadpter;

import android.app.Activity;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.SharesPoint;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class SharesPointDetailAdapter extends SuperBaseAdapter<SharesPoint.ListBean> {

    private Activity activity;

    public SharesPointDetailAdapter(Activity activity, List<SharesPoint.ListBean> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    protected int getItemViewLayoutId(int type, SharesPoint.ListBean item) {
        return R.layout.item_mypoints;
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, SharesPoint.ListBean item, int position) {

    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, SharesPoint.ListBean bean, int position) {
        holder.setText(R.id.tv_content, (CharSequence) bean.getTitle());

        holder.setText(R.id.tv_time, (CharSequence) bean.getCreatedon());
        holder.setText(R.id.tv_order_number, (CharSequence) ("订单号: "+bean.getOrderNo()));

        int color;
        if (bean.getTradeType() == 0) {
            // The count is cast to int before concatenation, dropping any fraction; a count of
            // 12.7 with type 0 reads "+12", and with type 1 reads "-12".
            holder.setText(R.id.tv_price, (CharSequence) ("+" + (int)bean.getTradeCount()));
            color = activity.getResources().getColor(R.color.color_ff43a047);
        } else {
            holder.setText(R.id.tv_price, (CharSequence) ("-" + (int)bean.getTradeCount()));
            color = activity.getResources().getColor(R.color.color_ff732e);
        }
        // The color is set once after the branch, using the value chosen alongside the sign, so
        // the number's text and color always match.
        holder.setTextColor(R.id.tv_price, color);

    }

}
