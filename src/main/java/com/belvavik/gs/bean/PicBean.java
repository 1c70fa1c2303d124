/*
 * Keeps one picture as either a remote url or a local Uri. Each setter nulls the other field, so
 * after any setter call at most one of them is non-null.
 */
package com.belvavik.gs.bean;

import android.net.Uri;
import android.text.TextUtils;

/**
 *
 * 上传图片数据类
 */
public class PicBean {
    /**
    网络图片路径
     */
    private String url;
    /**
    本地图片Uri
     */
    private Uri local_uri;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        this.local_uri = null;
    }

    public Uri getLocal_uri() {
        return local_uri;
    }

    public void setLocal_uri(Uri local_uri) {
        this.local_uri = local_uri;
        this.url = null;
    }

    /**
     * Prefers the local Uri, then a non-empty url, and otherwise returns an empty string, never
     * null. For example, after setUrl(null) both fields are null and the result is empty.
     */
    public String getShowPicUrl() {
        String result = "";

        if (local_uri != null) {
            result = local_uri.toString();
        } else if (!TextUtils.isEmpty(url)) {
            result = url;
        }
        return result;
    }
}
