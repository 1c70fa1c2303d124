/*
 * Builds local file paths for new pictures and turns OSS object keys into full image addresses
 * using the endpoint and bucket held by UploadImgUtil.
 */
package com.belvavik.gs.util;

import android.os.Environment;

import com.belvavik.gs.util.oss.UploadImgUtil;

import java.io.File;

/**
 * 本地图片路径与 OSS 图片地址.
 */
public class IPath {

    /**
     * 新建一个图片文件路径 (拍照 / 保存图片用): 公共图片目录下以当前时间命名的 jpg, 目录不存在时创建.
     */
    public static File getDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name depends only on the current milliseconds, so two calls in the same millisecond
        // return the same file.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * 上传到 OSS 后的 objectKey 转为完整地址; 已是 http 地址时原样返回. 服务入口是 http 地址 (IP) 时,
     * OSS 按路径访问: 入口/bucket/objectKey.
     */
    public static String getAliUrl(String objectKey) {
        // Null and complete http or https addresses are returned unchanged.
        if (objectKey == null || objectKey.startsWith("http")) {
            return objectKey;
        }
        if (UploadImgUtil.endPoint.startsWith("http")) {
            // Path style: for endpoint E starting with "http" and bucket B, key k becomes E/B/k.
            return UploadImgUtil.endPoint + "/" + UploadImgUtil.bucket + "/" + objectKey;
        }
        return "http://" + UploadImgUtil.bucket + "." + UploadImgUtil.endPoint + "/" + objectKey;
    }
}
