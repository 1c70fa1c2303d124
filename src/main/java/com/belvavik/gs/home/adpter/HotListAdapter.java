/*
 * Binds HotBean goods into home_bt_goods_item rows through SuperBaseAdapter, showing the logo, the
 * name and a price formatted with the activity's rmb string resource. Unlike HotDetailAdapter, it
 * has no sale-type switch and sets no click handling of its own.
 */
package com.belvavik.gs.home.adpter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.HotBean;
import com.belvavik.gs.home.HotListActivity;
import com.belvavik.gs.util.FrescoUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class HotListAdapter extends SuperBaseAdapter<HotBean> {

    private HotListActivity activity;

    @Override
    protected int getItemViewLayoutId(int position, HotBean HotBean) {
        return R.layout.home_bt_goods_item;
    }

    public HotListAdapter(HotListActivity activity, List<HotBean> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder vh, HotBean HotBean, int position) {

    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder vh, HotBean HotBean, int position) {
        // The logo is requested with 175 for both numeric arguments, the same values
        // HotDetailAdapter uses for this row layout.
        SimpleDraweeView img = (SimpleDraweeView) vh.getView(R.id.img_pic);
        FrescoUtil.setImageUrl(img,HotBean.getLogo(),175,175);
        vh.setText(R.id.txt_name, HotBean.getName());
        vh.setText(R.id.txt_price, activity.getString(R.string.rmb, String.valueOf(HotBean.getPrice())));
    }
}
