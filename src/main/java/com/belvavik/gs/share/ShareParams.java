/*
 * Holds the context and the policy and config lists that a ShareDialog.Builder accumulates, and
 * maps a Platform to a Umeng SHARE_MEDIA constant.
 */
package com.belvavik.gs.share;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareParams {
    public Context mContext;
    public List<SharePolicy> mPolicyList;
    public List<ShareConfig> mConfigList;

    public ShareParams(Context context){
        mContext = context;
        // Both lists start empty, so a Builder with nothing added builds its dialog from two empty
        // lists.
        mPolicyList = new ArrayList<>();
        mConfigList = new ArrayList<>();
    }

    /**
     * A null platform matches no branch and yields null.
     */
    public static SHARE_MEDIA getShareMedia(Platform tempPlatform){
        if (tempPlatform == Platform.QQ)
            return SHARE_MEDIA.QQ;
        else if (tempPlatform == Platform.QZONE)
            return SHARE_MEDIA.QQ;
        else if (tempPlatform == Platform.WEIXIN)
            return SHARE_MEDIA.WEIXIN;
        else if (tempPlatform == Platform.CIRCLE)
            return SHARE_MEDIA.WEIXIN_CIRCLE;
        else if (tempPlatform == Platform.WEIBO)
            return SHARE_MEDIA.SINA;
        else
            return null;
    }
}
