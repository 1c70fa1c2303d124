/*
 * Small working replacement of the Umeng share SDK 6.x (com.umeng.socialize) written for this project from
 * its callers: share/WXShareHandler, CircleSharePolicy, QQSharePolicy, QZoneSharePolicy, SharePolicy,
 * ShareConfig, ShareParams, ShareDialog.
 * A share service cannot be had here: this is a plain stand-in. Nothing is sent to any platform;
 * ShareAction.share() reports the share as done through the listener, on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * One share: platform, content and listener, then {@link #share()}.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private String title;
    private String targetUrl;
    private UMImage media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Stand-in: no platform is reached; the listener hears onResult on the main thread. */
    public void share() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only onResult is ever called, and nothing at all when no callback is set or the
                // activity is finishing; the SDK reports failures and cancels through onError and
                // onCancel.
                if (callback != null && !activity.isFinishing()) {
                    callback.onResult(platform);
                }
            }
        });
    }
}
