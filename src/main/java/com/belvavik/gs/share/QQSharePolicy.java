/*
 * Sends a QQShareConfig to QQ through the Umeng ShareAction. share2 checks the config's type, runs
 * its validation, and then hands it to doShare, which picks the request shape from keyType. The
 * outcome reaches the ShareCallback through the inherited umListener.
 */
package com.belvavik.gs.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class QQSharePolicy extends SharePolicy {
    private String tag = QQSharePolicy.class.getSimpleName();

    public QQSharePolicy(Context context, ShareCallback listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void share2(ShareConfig config) {
        // On a mismatch or an invalid config the method only returns, and the listener hears
        // nothing.
        if (!(config instanceof QQShareConfig)){
            Log.w(tag, "QQ分享配置错误----类型不匹配");
            return;
        }

        QQShareConfig qQShareConfig = (QQShareConfig) config;
        if (!qQShareConfig.checkParamsIsValid())
            return;

        doShare(qQShareConfig);
    }

    /**
     * config.context is cast to Activity, so it must be one. The summary, image and URL read here
     * were already checked by checkParamsIsValid, so they are present.
     */
    private void doShare(QQShareConfig config){
        //纯文本内容
        if (config.keyType == QQShareConfig.ContentType.TEXT){
            new ShareAction((Activity) config.context)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umListener)
                    .withText(config.summary.toString())
                    .share();
        } else
        //图片内容
        if (config.keyType == QQShareConfig.ContentType.IMG){
            new ShareAction((Activity) config.context)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umListener)
                    .withMedia(config.getImage())
                    .share();
        } else
        //网页内容
        if (config.keyType == QQShareConfig.ContentType.WEBPAGE){
            // Since the summary is known to be non-empty here, the title passed is the summary,
            // not config.title.
            new ShareAction((Activity) config.context)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umListener)
                    .withTitle((TextUtils.isEmpty(config.summary.toString()) ? config.title : config.summary).toString())
                    .withText(config.summary.toString())
                    .withMedia(config.getImage())
                    .withTargetUrl(config.targetURL.toString())
                    .share();
        }
    }
}
