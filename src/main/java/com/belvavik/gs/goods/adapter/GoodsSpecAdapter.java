/*
 * Shows a goods item's spec options as selectable text chips and keeps one selected spec id. Each
 * bind compares the item's spec id with selectedSpecId to set the chip's selected state and text
 * color. Tapping a chip stores its id and rebinds every row, so the previously chosen chip loses
 * its highlight. The SuperBaseAdapter hooks only cast the item and forward to the typed methods.
 */
package com.belvavik.gs.goods.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.GoodsDetails;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class GoodsSpecAdapter extends SuperBaseAdapter {
    private Activity activity;
    /**
     * Starts as the id passed to the constructor. If it holds an id that is not in the list, no
     * chip is highlighted.
     */
    private int selectedSpecId;
    public GoodsSpecAdapter(Activity context, List<GoodsDetails.GoodsSpecBean> list,int selectedSpecId) {
        super(context, list);
        this.activity = context;
        this.selectedSpecId = selectedSpecId;
    }

    public void setSelectedSpecId(int selectedSpecId){
        this.selectedSpecId = selectedSpecId;
        // Rebinds all rows because both the old and the new selection change appearance.
        notifyDataSetChanged();
    }

    public int getSelectedSpecId() {
        return selectedSpecId;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Object item) {
        return getLayoutId(viewType, (GoodsDetails.GoodsSpecBean) item);
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, Object item, int position) {
        bindExtra(holder, (GoodsDetails.GoodsSpecBean) item, position);
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (GoodsDetails.GoodsSpecBean) item, position);
    }

    protected void bindItem(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, GoodsDetails.GoodsSpecBean item, int position) {
        TextView tvContent = (TextView) holder.getView( R.id.tv_content );
        tvContent.setText(item.getSpecVal()
        );

        // Both the selected state and the color are set in either case, so a recycled chip never
        // keeps another row's highlight. It uses color_ff6c23 for the match and color_222222
        // otherwise.
        tvContent.setSelected(item.getSpecId() == selectedSpecId);
        tvContent.setTextColor(item.getSpecId() == selectedSpecId ? activity.getResources().getColor( R.color.color_ff6c23) : activity.getResources().getColor( R.color.color_222222));

        // The spec id is boxed into the tag, so the click listener reads back the id of the row
        // this view was last bound to.
        tvContent.setTag(item.getSpecId());
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedSpecId((Integer)v.getTag());
            }
        });
    }

    protected int getLayoutId(int viewType, GoodsDetails.GoodsSpecBean item) {
        return R.layout.item_goods_select;
    }

    protected void bindExtra(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, GoodsDetails.GoodsSpecBean item, int position) {

    }


}
