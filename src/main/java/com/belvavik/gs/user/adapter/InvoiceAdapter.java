/*
 * Shows each InvoiceBean of the invoice list in my_invoice_layout as a title plus the content,
 * amount and creation time, each of the last three after its own label.
 */
package com.belvavik.gs.user.adapter;

import android.content.Context;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.InvoiceBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class InvoiceAdapter extends SuperBaseAdapter<InvoiceBean> {

    private Context context;

    public InvoiceAdapter(Context context, List<InvoiceBean> datas) {
        super(context, datas);
        this.context = context;
    }

    // Layout of every item
    @Override
    protected int getItemViewLayoutId(int viewType, InvoiceBean item) {
        return R.layout.my_invoice_layout;
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, InvoiceBean item, int position) {

    }

    // Binds the item's views
    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, InvoiceBean item, int position) {
        // The title is set as it is. The other three fields are joined to their labels by string
        // concatenation, so each is turned into text with String.valueOf rules.
        holder.setText(R.id.tv_title, (CharSequence) item.getTitle());
        holder.setText(R.id.tv_content, (CharSequence) ("发票内容：" + item.getContent()));
        holder.setText(R.id.tv_price, (CharSequence) ("开票金额：" +item.getAmount()));
        holder.setText(R.id.tv_time,(CharSequence) ("时间："+item.getCreateTime()));
    }


}
