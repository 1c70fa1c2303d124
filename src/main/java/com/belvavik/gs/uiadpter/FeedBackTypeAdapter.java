/*
 * Shows feedback categories as single-select titles, keeping the chosen type in FeedBackActivity
 * rather than in the adapter. Each bind compares the activity's current type with the row's rowId
 * to pick a highlighted or plain background. A tap writes the row's id and name back to the
 * activity and then refreshes the list.
 */
package com.belvavik.gs.uiadpter;

import android.view.View;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.SugtypeBean;
import com.belvavik.gs.user.FeedBackActivity;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class FeedBackTypeAdapter extends SuperBaseAdapter<SugtypeBean> {

    private FeedBackActivity feedBackActivity;

    public FeedBackTypeAdapter(FeedBackActivity feedBackActivity, List<SugtypeBean> items) {
        super(feedBackActivity, items);
        this.feedBackActivity = feedBackActivity;
    }

    @Override
    protected int getItemViewLayoutId(int type, SugtypeBean item) {
        return R.layout.feedback_list_item;
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, SugtypeBean item, int position) {

    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, final SugtypeBean bean, int position) {
        TextView view  = (TextView) holder.getView(R.id.suggest_type_title);
        view.setText(bean.getName());
        // Both branches set a background, so a recycled row never keeps a stale highlight.
        if(feedBackActivity.getType() == bean.getRowId()){
            view.setBackgroundResource(R.drawable.radio_back_h);
        }else {
            view.setBackgroundResource(R.drawable.btn_white_border);
        }

        holder.setOnClickListener(R.id.suggest_type_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedBackActivity.setType(bean.getRowId());
                feedBackActivity.setTypeName(bean.getName());
                // Rebinding every row moves the highlight: the previously chosen row now fails the
                // rowId comparison and turns plain.
                notifyDataSetChanged();
            }
        });
    }

}
