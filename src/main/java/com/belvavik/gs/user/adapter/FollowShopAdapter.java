/*
 * Binds BrandBean rows into item_brand_follow for the followed-shop list. Each row shows a shop
 * picture, a name and a goods count, and the follow button is wired to the base adapter's
 * item-child click handling.
 */
package com.belvavik.gs.user.adapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.BrandBean;
import com.belvavik.gs.user.FollowShopListActivity;
import com.belvavik.gs.util.FrescoUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class FollowShopAdapter extends SuperBaseAdapter<BrandBean> {
    /**
     * Holding the concrete FollowShopListActivity ties this adapter to that screen. The
     * constructor also passes the activity to the base class as its Context.
     */
    private FollowShopListActivity activity;

    public FollowShopAdapter(FollowShopListActivity activity, List<BrandBean> datas) {
        super(activity, datas);
        this.activity = activity;
    }

    // Layout of every item
    @Override
    protected int getItemViewLayoutId(int viewType, BrandBean item) {
        return R.layout.item_brand_follow;
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, BrandBean item, int position) {

    }

    // Binds the item's views
    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, BrandBean item, int position) {
        // The view is cast to SimpleDraweeView, so sdv_pic in item_brand_follow must be that type
        // or the cast throws.
        SimpleDraweeView sdvPic = (SimpleDraweeView) holder.getView(R.id.sdv_pic);
        FrescoUtil.setImageUrl(sdvPic,"",110, 110);
        holder.setText(R.id.tv_brand_name, (CharSequence) "SONY手机官方旗舰店");
        holder.setText(R.id.tv_brand_num, (CharSequence) "40个商品");
        // Attaches the library's OnItemChildClickListener to the follow button.
        holder.setOnClickListener(R.id.tv_follow_action, new SuperBaseAdapter.OnItemChildClickListener());
    }

}
