/*
 * Sends a CircleShareConfig to WeChat Moments through the Umeng ShareAction. share2 is the entry
 * point: it rejects configs of another type, runs the config's own validation, and only then calls
 * doShare, which builds a request for the content kind. Results come back through the inherited
 * umListener, which reports to the ShareCallback given here.
 */
package com.belvavik.gs.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class CircleSharePolicy extends SharePolicy {
    private String tag = CircleSharePolicy.class.getSimpleName();

    public CircleSharePolicy(Context context, ShareCallback listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void share2(ShareConfig config) {
        // A type mismatch or a failed validation returns without calling the listener, so the
        // caller gets no result for that attempt.
        if (!(config instanceof CircleShareConfig)){
            Log.w(tag, "朋友圈分享配置错误----类型不匹配");
            return;
        }

        CircleShareConfig circleShareConfig = (CircleShareConfig) config;
        if (!circleShareConfig.checkParamsIsValid())
            return;

        doShare(circleShareConfig);
    }

    /**
     * Each branch casts config.context to Activity, so the config must have been created with an
     * Activity. The toString calls cannot meet a null summary or URL, because share2 only reaches
     * this method after validation has required them.
     */
    private void doShare(CircleShareConfig config){
        //纯文本内容
        if (config.keyType == CircleShareConfig.ContentType.TEXT){
            new ShareAction((Activity) config.context)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umListener)
                    .withText(config.summary.toString())
                    .share();
        } else
        //图片内容
        if (config.keyType == CircleShareConfig.ContentType.IMG){
            new ShareAction((Activity) config.context)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umListener)
                    .withMedia(config.getImage())
                    .share();
        } else
        //网页内容
        if (config.keyType == CircleShareConfig.ContentType.WEBPAGE){
            // Validation already demanded a non-empty summary, so on this path the summary is what
            // gets passed as the title.
            new ShareAction((Activity) config.context)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umListener)
                    .withTitle((TextUtils.isEmpty(config.summary.toString()) ? config.title : config.summary).toString())
                    .withText(config.summary.toString())
                    .withMedia(config.getImage())
                    .withTargetUrl(config.targetURL.toString())
                    .share();
        }
    }
}
