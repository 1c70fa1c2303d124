/*
 * Shares to WeChat through the UMeng ShareAction API. share2 accepts only a WXShareConfig whose
 * parameters pass checkParamsIsValid, then shareWithConfig builds one ShareAction for the config's
 * content type, reporting results to the inherited umListener.
 */
package com.belvavik.gs.share;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 微信分享策略类
 */
public class WXShareHandler extends SharePolicy {

    private String tag = WXShareHandler.class.getSimpleName();

    public WXShareHandler(Context context, ShareCallback shareCallback) {
        this.listener = shareCallback;
        this.context = context;
    }

    /**
     * 按配置执行分享
     */
    @Override
    public void share2(ShareConfig config) {
        // A config for another platform is logged and dropped; the callback is not invoked.
        if (!(config instanceof WXShareConfig)) {
            Log.w(tag, "微信分享配置错误----类型不匹配");
            return;
        }
        WXShareConfig wxConfig = (WXShareConfig) config;
        if(!wxConfig.checkParamsIsValid()){
            return;
        }
        shareWithConfig(wxConfig);
    }

    private void shareWithConfig(WXShareConfig config){
        // config.context is cast to Activity, so the config must be created with an Activity.
        // Content types other than TEXT, IMG and WEBPAGE share nothing.
        if(config.keyType == WXShareConfig.ContentType.TEXT){
            new ShareAction((Activity) config.context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umListener).withText(config.summary.toString()).share();
        }else if(config.keyType == WXShareConfig.ContentType.IMG){
            new ShareAction((Activity) config.context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umListener).withMedia(config.getImage()).share();
        }else if(config.keyType == WXShareConfig.ContentType.WEBPAGE){
            // A webpage share sends title, summary, image and target URL together; a null title is
            // passed through as null.
            new ShareAction((Activity) config.context).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umListener)
                    .withTitle(config.title == null ? null : config.title.toString())
                    .withText(config.summary.toString())
                    .withMedia(config.getImage())
                    .withTargetUrl(config.targetURL.toString())
                    .share();
        }
    }
}
