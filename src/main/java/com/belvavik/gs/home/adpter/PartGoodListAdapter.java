/*
 * Shows PingBean entries in part_good_item rows via SuperBaseAdapter. Each bind only loads the
 * entry's logo into the sdv_logo image, passing 110 for both numeric arguments, and displays no
 * other field of the bean.
 */
package com.belvavik.gs.home.adpter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.PingBean;
import com.belvavik.gs.home.PartGoodListActivity;
import com.belvavik.gs.util.FrescoUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class PartGoodListAdapter extends SuperBaseAdapter<PingBean> {

    private PartGoodListActivity activity;

    @Override
    protected int getItemViewLayoutId(int position, PingBean PingBean) {
        return R.layout.part_good_item;
    }

    /**
     * Passes the activity and list to SuperBaseAdapter, which owns the data that convert receives
     * for each position.
     */
    public PartGoodListAdapter(PartGoodListActivity activity, List<PingBean> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder vh, PingBean PingBean, int position) {


    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder vh, PingBean PingBean, int position) {
        SimpleDraweeView img = (SimpleDraweeView) vh.getView(R.id.sdv_logo);
        FrescoUtil.setImageUrl(img,PingBean.getLogo(),110,110);
    }
}
