/*
 * Small working replacement of the Umeng share SDK 6.x (com.umeng.socialize) written for this project from
 * its callers: share/WXShareHandler, CircleSharePolicy, QQSharePolicy, QZoneSharePolicy, SharePolicy,
 * ShareConfig, ShareParams, ShareDialog.
 * A share service cannot be had here: this is a plain stand-in. Nothing is sent to any platform;
 * ShareAction.share() reports the share as done through the listener, on the main thread.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image to share, from a resource, a url or file path, a bitmap or encoded bytes.
 */
public class UMImage {
    /**
     * The context is ignored and the source is never read; the SDK's UMImage also accepts a File.
     */
    private final Object source;

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public UMImage(Context context, byte[] data) {
        source = data;
    }
}
