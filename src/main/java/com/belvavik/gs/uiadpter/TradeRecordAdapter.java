/*
 * Supplies item_trade_record rows for TradeRecordBean.ListBean entries through the base recycler
 * adapter. It keeps the Activity it was constructed with, and its convert callbacks write nothing
 * into the rows.
 */
package com.belvavik.gs.uiadpter;

import android.app.Activity;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.TradeRecordBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class TradeRecordAdapter extends SuperBaseAdapter<TradeRecordBean.ListBean> {
    private Activity activity;

    public TradeRecordAdapter(Activity activity, List<TradeRecordBean.ListBean> list) {
        super(activity, list);
        this.activity = activity;
    }

    // item layout
    @Override
    protected int getItemViewLayoutId(int i, TradeRecordBean.ListBean listBean) {
        // One layout serves every position, whatever the entry.
        return R.layout.item_trade_record;
    }

    @Override
    protected void convert(BaseViewHolder holder, TradeRecordBean.ListBean listBean, int i) {

    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, TradeRecordBean.ListBean listBean, int i) {

    }
}
