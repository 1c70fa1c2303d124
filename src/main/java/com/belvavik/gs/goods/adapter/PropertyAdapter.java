/*
 * Shows property options as text chips, highlighting the one whose id equals selectedId. Taps are
 * not handled in bindItem. The selection changes only when setSelectedId is called, which rebinds
 * every row.
 */
package com.belvavik.gs.goods.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.PropertyBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 商品规格
 */

public class PropertyAdapter extends SuperBaseAdapter {
    private Activity activity;
    /**
     * Holds Java's default of 0 until setSelectedId runs, so a property with id 0 shows as
     * selected at first.
     */
    private int selectedId;

    public PropertyAdapter(Activity context, List<PropertyBean> list) {
        super(context, list);
        this.activity = context;
    }

    public void setSelectedId(int selectedId){
        this.selectedId = selectedId;
        // Rebinds all rows so the old selection is cleared and the new one is highlighted.
        notifyDataSetChanged();
    }

    public int getSelectedId() {
        return selectedId;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Object item) {
        return getLayoutId(viewType, (PropertyBean) item);
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, Object item, int position) {
        bindExtra(holder, (PropertyBean) item, position);
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (PropertyBean) item, position);
    }

    protected void bindItem(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, PropertyBean item, int position) {
        TextView tvContent = (TextView) holder.getView( R.id.tv_content );
        tvContent.setText(item.getName()
        );

        // Both the selected state and the color are set on every bind, so a recycled chip loses
        // any earlier highlight.
        tvContent.setSelected(item.getId() == selectedId);
        tvContent.setTextColor(item.getId() == selectedId ? activity.getResources().getColor( R.color.color_ff6c23) : activity.getResources().getColor( R.color.color_222222));
    }

    protected int getLayoutId(int viewType, PropertyBean item) {
        return R.layout.item_goods_select;
    }

    protected void bindExtra(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, PropertyBean item, int position) {

    }

}
