/*
 * Describes one share to WeChat Moments: it fixes platformType to CIRCLE, records which of three
 * content kinds is wanted, and checks that the inherited content fields that kind needs are
 * filled. createInstance sets every field at once, and CircleSharePolicy calls checkParamsIsValid
 * before it reads any of them.
 */
package com.belvavik.gs.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class CircleShareConfig extends ShareConfig {
    private String tag = CircleShareConfig.class.getSimpleName();
    public static enum ContentType{
        TEXT,//纯文字
        IMG,//图片
        WEBPAGE,//网页
    }
    /**
     * Selects which fields checkParamsIsValid requires; if it is left null, the config is always
     * rejected.
     */
    public ContentType keyType;

    public CircleShareConfig(Context context) {
        this.context = context;
        platformType = Platform.CIRCLE;
    }

    @Override
    public boolean checkParamsIsValid() {
        if (keyType == null){
            Log.w(tag, "微信分享配置错误----没有配置分享类型");
            return false;
        }

        if (keyType == ContentType.TEXT){
            return !TextUtils.isEmpty(summary);
        } else
        if (keyType == ContentType.IMG){
            return checkImgIsValid();
        } else
        if (keyType == ContentType.WEBPAGE){
            // For example, summary "hi" with an image but an empty targetURL fails, because the
            // URL test comes first and short-circuits the rest.
            return !TextUtils.isEmpty(targetURL) && checkImgIsValid() && !TextUtils.isEmpty(summary);
        }
        return false;
    }

    public static CircleShareConfig createInstance(Context context,
                                                   ContentType keyType,
                                                   String title,
                                                   String summary,
                                                   String targetURL,
                                                   ShareImage imgBean){
        CircleShareConfig config = new CircleShareConfig(context);
        config.keyType = keyType;
        config.title = title;
        config.summary = summary;
        config.targetURL = targetURL;
        config.imgBean = imgBean;

        return config;
    }
}
