/*
 * Fills one row per NewsListBean from the news_detail_item layout. The bean's title goes into the
 * description view, its tag into the title view, and its creation time and image address into
 * their own views.
 */
package com.belvavik.gs.news;

import android.content.Context;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.NewsListBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class NewsListAdapter extends SuperBaseAdapter<NewsListBean> {

    public NewsListAdapter(Context context, List<NewsListBean> list) {
        super(context, list);
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, NewsListBean model, int position) {

    }

    @Override
    protected int getItemViewLayoutId(int viewType, NewsListBean model) {
        // Every row uses this one layout, whatever the view type.
        return R.layout.news_detail_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsListBean item, int position) {
        // the CharSequence casts select the text overload; the String overload takes the image
        holder.setText(R.id.tv_description, (CharSequence) item.getATitle());
        // The tag, not the title, fills tv_title.
        holder.setText(R.id.tv_title, (CharSequence) item.getTag());
        holder.setText(R.id.tv_time, (CharSequence) item.getCreatedon());
        // The image address goes to the String overload, which sets it on the drawee view.
        holder.setImageURI(R.id.drawee_view_detail, item.getAImg());
    }
}
