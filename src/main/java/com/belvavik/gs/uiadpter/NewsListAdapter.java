/*
 * Supplies news rows to a recycler list by binding each NewsListBean into the item_news layout.
 * The image loads through FrescoUtil at 300 by 150, and the title and creation time fill the text
 * views. Payload updates change nothing.
 */
package com.belvavik.gs.uiadpter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.NewsListBean;
import com.belvavik.gs.news.NewsFragment;
import com.belvavik.gs.util.FrescoUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class NewsListAdapter extends SuperBaseAdapter<NewsListBean> {
    private int count;
    private NewsFragment fragment;

    public NewsListAdapter(NewsFragment fragment, List<NewsListBean> list) {
        super(fragment.getContext(), list);
        this.fragment = fragment;
    }
    // item layout
    @Override
    protected int getItemViewLayoutId(int position, NewsListBean t) {
        // Every position uses this layout, so the list has a single view type.
        return R.layout.item_news;
    }

    // binds the item's views
    @Override
    protected void convert(BaseViewHolder holder, NewsListBean bean, int position) {
        // The holder view is cast to SimpleDraweeView, so img_pic in item_news must be that widget
        // type or binding throws.
        FrescoUtil.setImageUrl((SimpleDraweeView) holder.getView(R.id.img_pic), bean.getAImg(), 300, 150);
        holder.setText(R.id.txt_title, bean.getATitle());
        holder.setText(R.id.txt_info, bean.getCreatedon());
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, NewsListBean goods, int position) {

    }

}
