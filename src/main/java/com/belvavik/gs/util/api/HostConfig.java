/*
 * Holds the base URLs as mutable statics: getHost reads the value saved under HOST_SET, and
 * setHost turns it into URLs. A keyword (test, dev, stage, product) picks a fixed pair, a value
 * starting with http is used as is, and any other value leaves both fields unchanged. An empty
 * saved value restores the defaults, while setHost(null) throws NullPointerException.
 */
package com.belvavik.gs.util.api;

import android.content.Context;
import android.text.TextUtils;

import com.belvavik.gs.util.SharePrefenceUtil;
import com.belvavik.gs.util.oss.UploadImgUtil;

public class HostConfig {
    public static String HOST = "http://api.shop.example";

    public static String UpHOST = "http://api.shop.example";

    public static final String HOST_SET = "host_setting";

    public static void getHost(Context context) {
        String host = SharePrefenceUtil.getString(context, HOST_SET);
        if (!TextUtils.isEmpty(host)) {
            setHost(host);
        } else {
            // 默认生产环境
            HOST = "http://api.shop.example";
            UpHOST = "http://api.shop.example";
        }
    }


    /**
     * @param host test, dev, stage, product
     */
    public static void setHost(String host) {
        if (host.equals("test")) {
            HOST = "http://192.168.0.7:20006";
            UpHOST = "http://192.168.0.7:20006";
        } else if (host.equals("dev")) {
            HOST = "http://192.168.0.6:20006";
            UpHOST = "http://192.168.0.6:20006";
        } else if (host.equals("stage")) {
            HOST = "http://192.168.0.6:10093";
            UpHOST = "http://192.168.0.6:10093";
        } else if (host.equals("product")) {
            HOST = "http://api.shop.example";
            UpHOST = "http://api.shop.example";
        } else if (host.startsWith("http")) {
            HOST = host;
            UpHOST = host;
            // Only a custom URL also redirects UploadImgUtil.endPoint; keywords leave it as it
            // was.
            UploadImgUtil.endPoint = host;
        }
    }

}
