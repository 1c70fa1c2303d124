/*
 * Lists invoice title entries in my_invoice_base_layout, showing the title, a code labelled by
 * invoice type, a type tag and a default marker.
 */
package com.belvavik.gs.user.adapter;

import android.content.Context;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.InvoiceBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class InvoiceTypeAdapter extends SuperBaseAdapter<InvoiceBean> {

    private Context context;

    public InvoiceTypeAdapter(Context context, List<InvoiceBean> datas) {
        super(context, datas);
        this.context = context;
    }

    // Layout of every item
    @Override
    protected int getItemViewLayoutId(int viewType, InvoiceBean item) {
        return R.layout.my_invoice_base_layout;
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, InvoiceBean item, int position) {

    }

    // Binds the item's views; type 0 is a person, type 1 a company
    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, InvoiceBean item, int position) {
        holder.setText(R.id.tv_title, (CharSequence) item.getTitle());

        // Only types 0 and 1 set tv_content and tv_type. Any other type leaves both unchanged, so
        // a recycled row keeps the text of an earlier bound item.
        if (item.getType()==0){
            holder.setText(R.id.tv_content, (CharSequence) ("手机号："+item.getCode()));
            holder.setText(R.id.tv_type, (CharSequence) "个人");
        }else if (item.getType()==1){
            holder.setText(R.id.tv_content, (CharSequence)("税号："+ item.getCode()));
            holder.setText(R.id.tv_type, (CharSequence) "单位");
        }

        // The default marker shows only when getDefaultX() is exactly 1; any other value hides it.
        holder.setVisible(R.id.tv_default, item.getDefaultX()==1?true : false);
    }
}
