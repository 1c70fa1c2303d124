/*
 * Describes one share to QZone: the constructor fixes platformType to QZONE, keyType picks the
 * content kind, and checkParamsIsValid tests that the inherited fields for that kind are filled.
 * createInstance sets every field together, and QZoneSharePolicy runs the check before sharing.
 */
package com.belvavik.gs.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class QZoneShareConfig extends ShareConfig {
    private String tag = QZoneShareConfig.class.getSimpleName();

    public static enum ContentType{
        TEXT,//纯文字
        IMG,//图片
        WEBPAGE,//网页
    }
    /**
     * Drives both validation and request building; if it is unset, checkParamsIsValid logs a
     * warning and returns false.
     */
    public ContentType keyType;

    public QZoneShareConfig(Context context) {
        this.context = context;
        platformType = Platform.QZONE;
    }

    @Override
    public boolean checkParamsIsValid() {
        if (keyType == null){
            Log.w(tag, "QQ空间分享配置错误----没有配置分享类型");
            return false;
        }

        if (keyType == ContentType.TEXT){
            return !TextUtils.isEmpty(summary);
        } else
        if (keyType == ContentType.IMG){
            return checkImgIsValid();
        } else
        if (keyType == ContentType.WEBPAGE){
            // All three must hold. For example, a URL and a summary with a ShareImage holding no
            // source fail on checkImgIsValid.
            return  !TextUtils.isEmpty(targetURL) && checkImgIsValid() && !TextUtils.isEmpty(summary);
        }
        return false;
    }

    public static QZoneShareConfig createInstance(Context context,
                                                 ContentType keyType,
                                                 String title,
                                                 String summary,
                                                 String targetURL,
                                                 ShareImage imgBean){
        QZoneShareConfig config = new QZoneShareConfig(context);
        config.keyType = keyType;
        config.title = title;
        config.summary = summary;
        config.targetURL = targetURL;
        config.imgBean = imgBean;

        return config;
    }
}
