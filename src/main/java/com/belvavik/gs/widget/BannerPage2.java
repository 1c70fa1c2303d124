/*
 * Banner page that shows an item's logo in a SimpleDraweeView, loaded through FrescoUtil with
 * decode-time resizing. createView stores the view that updateUI later loads into, so the two
 * calls must come in that order.
 */
package com.belvavik.gs.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belvavik.gs.bean.HomeGoodsDataBean;
import com.belvavik.gs.util.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Banner page for the home banner: the banner's logo image.
 */
public class BannerPage2 implements BannerHolder<HomeGoodsDataBean.BannerBean> {
    private SimpleDraweeView imageView;

    @Override
    public View createView(Context context) {
        imageView = new SimpleDraweeView(context);
        // FIT_XY stretches the image to fill the page and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, HomeGoodsDataBean.BannerBean data) {
        // The logo is decoded at about 800 by 400 pixels whatever the page's real size; a null or
        // empty logo clears the image.
        FrescoUtil.setImageUrl(imageView, data.getLogo(), 800, 400);
    }
}
