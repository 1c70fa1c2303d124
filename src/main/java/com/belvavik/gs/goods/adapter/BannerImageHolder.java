/*
 * Supplies one banner page that shows an image URL in a Fresco view stretched with FIT_XY.
 * createView builds the view and keeps it in a field that updateUI then loads, so createView must
 * run first on each instance.
 */
package com.belvavik.gs.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.widget.BannerHolder;

public class BannerImageHolder implements BannerHolder<String> {
    private SimpleDraweeView imageView;

    /**
     * These sizes go to FrescoUtil with each URL. They stay 200 by 200 unless setSize runs before
     * updateUI.
     */
    private int width = 200;
    private int height = 200;

    public void setSize(int width,int height){
        this.width = width;
        this.height = height;
    }

    @Override
    public View createView(Context context) {
        imageView = new SimpleDraweeView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, String data) {
        FrescoUtil.setImageUrl(imageView,data,width,height);
    }
}
