/*
 * Shows help topics as a plain list of item_helpcenter rows, each bound to the item's title only.
 */
package com.belvavik.gs.uiadpter;

import android.app.Activity;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.HelpBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class HelpCenterAdapter extends SuperBaseAdapter<HelpBean> {

    private Activity activity;

    public HelpCenterAdapter(Activity activity, List<HelpBean> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    protected int getItemViewLayoutId(int type, HelpBean item) {
        return R.layout.item_helpcenter;
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, HelpBean item, int position) {

    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, HelpBean bean, int position) {
        // The title is the only field bound here, so any other views in item_helpcenter show
        // whatever the layout defines.
        holder.setText(R.id.tv_name, (CharSequence) bean.getTitle());
    }

}
