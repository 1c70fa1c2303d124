/*
 * Supplies banner pages that inflate item_top_shop_list and load an image URL into its logo view
 * at a requested 800 by 200. createView must run before updateUI because it sets the logoView that
 * updateUI loads.
 */
package com.belvavik.gs.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.widget.BannerHolder;

public class TopShopHolder implements BannerHolder<String> {
    private SimpleDraweeView logoView;

    @Override
    public View createView(Context context) {
        // With a null root, the layout's root layout params are not applied at inflate time.
        View v = LayoutInflater.from(context).inflate(R.layout.item_top_shop_list, null);
        logoView = (SimpleDraweeView) v.findViewById(R.id.sdv_logo);
        return v;
    }

    @Override
    public void updateUI(Context context, int position, String data) {
        FrescoUtil.setImageUrl(logoView,data,800,200);
    }
}
