/*
 * Shows goods categories in classify_list_item rows and marks one as selected. selectedPosition is
 * the shared state: setSelectedPosition stores it and redraws every row, and bindCategory gives
 * the matching row a white background and each other row a transparent one. The payload bind
 * reaches the empty onBindCategory.
 */
package com.belvavik.gs.uiadpter;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.GoodsCategoryBean;
import com.belvavik.gs.classify.ClassifyFragment;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class ClassifyAdapter extends SuperBaseAdapter {


    /**
     * Starts at 0, so the first category appears selected before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;

    public ClassifyAdapter(ClassifyFragment fragment, List<GoodsCategoryBean> datas) {
        super(fragment.getContext(), datas);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getItemLayout(position, (GoodsCategoryBean) item);
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, Object item, int position) {
        onBindCategory(holder, (GoodsCategoryBean) item, position);
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition(){
       return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindCategory(holder, (GoodsCategoryBean) item, position);
    }

    protected void bindCategory(BaseViewHolder holder, GoodsCategoryBean bean, int position) {
        // Both branches set background and text color, so a recycled row is restyled on each bind;
        // only the background differs between them.
        if (selectedPosition == position) {
            holder.setBackgroundRes(R.id.lin_con,
                    R.color.white);
            holder.setTextColorRes(R.id.rec_title,
                    R.color.color_222222);
        } else {
            holder.setBackgroundRes(R.id.lin_con,
                    R.color.transparent);
            holder.setTextColorRes(R.id.rec_title,
                    R.color.color_222222);
        }

        holder.setText(R.id.rec_title, (CharSequence) bean.getName());
    }

    protected int getItemLayout(int position, GoodsCategoryBean bean) {
        return R.layout.classify_list_item;
    }

    protected void onBindCategory(BaseViewHolder holder, GoodsCategoryBean bean, int position) {

    }
}
