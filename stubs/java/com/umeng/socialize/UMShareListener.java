/*
 * Small working replacement of the Umeng share SDK 6.x (com.umeng.socialize) written for this project from
 * its callers: share/WXShareHandler, CircleSharePolicy, QQSharePolicy, QZoneSharePolicy, SharePolicy,
 * ShareConfig, ShareParams, ShareDialog.
 * A share service cannot be had here: this is a plain stand-in. Nothing is sent to any platform;
 * ShareAction.share() reports the share as done through the listener, on the main thread.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
