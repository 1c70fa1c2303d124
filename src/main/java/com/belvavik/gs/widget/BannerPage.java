/*
 * Banner page showing one news item's content as a single vertically centred line of text.
 * createView must run before updateUI, since updateUI writes into the TextView that createView
 * stores.
 */
package com.belvavik.gs.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.belvavik.gs.bean.HomeGoodsDataBean;

/**
 * Banner page for the home news ticker: one line of news text.
 */
public class BannerPage implements BannerHolder<HomeGoodsDataBean.NewsBean> {
    private TextView textView;

    @Override
    public View createView(Context context) {
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Single line, so long news text is cut off instead of wrapping.
        textView.setSingleLine(true);
        return textView;
    }

    @Override
    public void updateUI(Context context, int position, HomeGoodsDataBean.NewsBean data) {
        // The position is not used; only the item's content is shown.
        textView.setText(data.getContent());
    }
}
