package com.belvavik.gs.uiadpter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.NewsListBean;
import com.belvavik.gs.news.NewsFragment;
import com.belvavik.gs.util.FrescoUtil;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 资讯标签页的列表项：图片、标题和发布时间。
 */
public class NewsItemAdapter extends SuperBaseAdapter<NewsListBean> {

    public NewsItemAdapter(NewsFragment fragment, List<NewsListBean> list) {
        super(fragment.getContext(), list);
    }

    @Override
    protected int getItemViewLayoutId(int position, NewsListBean item) {
        return R.layout.item_news;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsListBean bean, int position) {
        FrescoUtil.setImageUrl((SimpleDraweeView) holder.getView(R.id.img_pic), bean.getAImg(), 300, 150);
        holder.setText(R.id.txt_title, bean.getATitle());
        holder.setText(R.id.txt_info, bean.getCreatedon());
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, NewsListBean bean, int position) {

    }
}
