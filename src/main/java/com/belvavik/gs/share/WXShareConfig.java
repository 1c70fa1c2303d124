/*
 * Describes one share to WeChat: the constructor fixes platformType to WEIXIN, keyType names the
 * content kind, and checkParamsIsValid confirms that the inherited fields for that kind are set.
 * createInstance assigns every field at once, and ShareDialog.Builder.addWebpage uses it for the
 * webpage kind.
 */
package com.belvavik.gs.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class WXShareConfig extends ShareConfig {
    private String tag = WXShareConfig.class.getSimpleName();

    public static enum ContentType{
        TEXT,//纯文字
        IMG,//图片
        WEBPAGE,//网页
    }
    /**
     * Picks the validation rule; a null value is logged and rejected.
     */
    public ContentType keyType;

    public WXShareConfig(Context context) {
        this.context = context;
        platformType = Platform.WEIXIN;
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
            // A webpage share needs all three. For example, a summary and an image with an empty
            // targetURL return false at the first test.
            return !TextUtils.isEmpty(targetURL) && checkImgIsValid() && !TextUtils.isEmpty(summary);
        }
        return false;
    }

    public static WXShareConfig createInstance(Context context,
                                               ContentType keyType,
                                               String title,
                                               String summary,
                                               String targetURL,
                                               ShareImage imgBean){
        WXShareConfig config = new WXShareConfig(context);
        config.keyType = keyType;
        config.title = title;
        config.summary = summary;
        config.targetURL = targetURL;
        config.imgBean = imgBean;

        return config;
    }
}
