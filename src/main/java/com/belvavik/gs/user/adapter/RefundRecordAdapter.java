/*
 * Binds refund records into a list through the base adapter's hooks. Each row uses one fixed
 * layout, the full bind fills the record's date, status, goods details and totals, and the payload
 * bind is forwarded to an empty extension hook. The status color is derived from the numeric
 * author status, while the status text comes ready-made from the record.
 */
package com.belvavik.gs.user.adapter;

import android.content.Context;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.RefundRecordList;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

/**
 * 退款记录列表
 */
public class RefundRecordAdapter extends SuperBaseAdapter {

    private Context context;

    /**
     * 根据当前item返回布局id
     *
     * @param position
     * @param item
     */
    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutId(position, (RefundRecordList) item);
    }


    @Override
    protected void convertPayloads(BaseViewHolder holder, Object item, int position) {
        onBindExtra(holder, (RefundRecordList) item, position);

    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindRefundItem(holder, (RefundRecordList) item, position);

    }


    /**
     * The data pool is a raw List, and the binders cast each entry to RefundRecordList, so it must
     * hold only that class.
     */
    public RefundRecordAdapter(Context context, List dataPool) {
        super(context, dataPool);
        this.context = context;
    }

    protected void bindRefundItem(BaseViewHolder holder, final RefundRecordList item, final int position) {
        // The date and status fields are read from the adapter's data at this position, while the
        // goods fields below come from the item passed in.
        final RefundRecordList mRefundRecordList = (RefundRecordList) mData.get(position);

        holder.setText(R.id.tv_createdon, (CharSequence) mRefundRecordList.getCreateTime());
        // 退货状态
        holder.setText(R.id.tv_order_status, (CharSequence) mRefundRecordList.getAuthorStatusStr());
        // An authorStatus of 0 or 1 gives color_ff0000, 2 gives color_2aac5e, and anything else
        // gives color_333333; for example, status 3 shows in color_333333.
        holder.setTextColor(R.id.tv_order_status, (mRefundRecordList.getAuthorStatus() == 0 ||
                mRefundRecordList.getAuthorStatus() == 1) ? context.getResources().getColor(R.color.color_ff0000) :
                (mRefundRecordList.getAuthorStatus() == 2) ? context.getResources().getColor(R.color.color_2aac5e) :
                        context.getResources().getColor(R.color.color_333333));


        holder.setImageURI(R.id.drawee_view_goods, item.getGoodsLogo());
        holder.setText(R.id.tv_description, (CharSequence) item.getGoodsName());
        holder.setText(R.id.tv_goods_info, (CharSequence) item.getBrief());
        // Unlike the order goods rows, the attribute slot here is filled with the record's
        // property name.
        holder.setText(R.id.tv_goods_count, (CharSequence) context.getString(R.string.goods_item_attr_count, item.getPropertyName(), item.getCount()));
        holder.setText(R.id.tv_price, (CharSequence) context.getString(R.string.rmb , String.valueOf(item.getPrice())));
        // The bottom line reuses the order summary format, giving the count and then the total
        // price.
        holder.setText(R.id.tv_goods_count_bottom, (CharSequence) context.getString(R.string.order_tem_info, item.getCount(), String.valueOf(item.getTotalPrice())));
    }


    /**
     * 返回itemlayout id
     *
     * @param position
     * @param item
     * @return
     */
    protected int getLayoutId(int position, RefundRecordList item) {
        return R.layout.item_refund_list;
    }

    /**
     * 获取item之后的扩展性处理
     *
     * @param holder
     * @param item
     */
    protected void onBindExtra(BaseViewHolder holder, RefundRecordList item, int position) {

    }
}
