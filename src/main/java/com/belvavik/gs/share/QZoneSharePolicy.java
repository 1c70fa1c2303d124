/*
 * Sends a QZoneShareConfig to QZone through the Umeng ShareAction. share2 filters out configs of
 * other types, lets the config validate itself, and only then calls doShare, whose branch follows
 * keyType. Success, failure and cancel are reported through umListener to the ShareCallback
 * supplied here.
 */
package com.belvavik.gs.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneSharePolicy extends SharePolicy {
    private String tag = QZoneSharePolicy.class.getSimpleName();

    public QZoneSharePolicy(Context context, ShareCallback listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void share2(ShareConfig config) {
        // Rejected configs end the call silently for the listener; only the type mismatch is
        // logged.
        if (!(config instanceof QZoneShareConfig)){
            Log.w(tag, "QZone分享配置错误----类型不匹配");
            return;
        }

        QZoneShareConfig qZoneShareConfig = (QZoneShareConfig) config;
        if (!qZoneShareConfig.checkParamsIsValid())
            return;

        doShare(qZoneShareConfig);
    }

    /**
     * Requires config.context to be an Activity because of the cast. Validation has ensured the
     * fields dereferenced in each branch are non-empty.
     */
    private void doShare(QZoneShareConfig config){
        //纯文本内容
        if (config.keyType == QZoneShareConfig.ContentType.TEXT){
            new ShareAction((Activity) config.context)
                    .setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umListener)
                    .withText(config.summary.toString())
                    .share();
        } else
        //图片内容
        if (config.keyType == QZoneShareConfig.ContentType.IMG){
            new ShareAction((Activity) config.context)
                    .setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umListener)
                    .withMedia(config.getImage())
                    .share();
        } else
        //网页内容
        if (config.keyType == QZoneShareConfig.ContentType.WEBPAGE){
            // The summary is non-empty after validation, so the ternary always yields the summary
            // as the title.
            new ShareAction((Activity) config.context)
                    .setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umListener)
                    .withTitle((TextUtils.isEmpty(config.summary.toString()) ? config.title : config.summary).toString())
                    .withText(config.summary.toString())
                    .withMedia(config.getImage())
                    .withTargetUrl(config.targetURL.toString())
                    .share();
        }
    }
}
