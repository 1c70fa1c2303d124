/*
 * Describes one share to QQ: it fixes platformType to QQ, records the content kind, and checks
 * that the inherited fields that kind needs are present. createInstance fills all fields in one
 * call, and QQSharePolicy validates the config before it uses it.
 */
package com.belvavik.gs.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class QQShareConfig extends ShareConfig {
    private String tag = QQShareConfig.class.getSimpleName();

    public static enum ContentType{
        TEXT,//纯文字
        IMG,//图片
        WEBPAGE,//网页
    }
    /**
     * Chooses the validation rule and the request shape; a null value makes the config invalid.
     */
    public ContentType keyType;

    public QQShareConfig(Context context) {
        this.context = context;
        platformType = Platform.QQ;
    }

    @Override
    public boolean checkParamsIsValid() {
        if (keyType == null){
            Log.w(tag, "QQ分享配置错误----没有配置分享类型");
            return false;
        }

        if (keyType == ContentType.TEXT){
            return !TextUtils.isEmpty(summary);
        } else
        if (keyType == ContentType.IMG){
            return checkImgIsValid();
        } else
        if (keyType == ContentType.WEBPAGE){
            // A webpage needs a URL, an image source and a summary. For example, an image and a
            // URL with an empty summary still return false.
            return !TextUtils.isEmpty(targetURL) && checkImgIsValid() && !TextUtils.isEmpty(summary);
        }
        return false;
    }

    public static QQShareConfig createInstance(Context context,
                                        ContentType keyType,
                                        String title,
                                        String summary,
                                        String targetURL,
                                        ShareImage imgBean){
        QQShareConfig config = new QQShareConfig(context);
        config.keyType = keyType;
        config.title = title;
        config.summary = summary;
        config.targetURL = targetURL;
        config.imgBean = imgBean;

        return config;
    }
}
