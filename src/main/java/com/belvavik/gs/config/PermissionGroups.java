/*
 * Fixed groups of Android runtime permissions. The *_PERMISSIONS names are aliases that refer to
 * the same arrays as ALBUM and CAMERA.
 */
package com.belvavik.gs.config;

import android.Manifest;

/**
 * 运行时权限分组, 调用处只取每组的第一个权限去申请.
 */
public class PermissionGroups {

    /** 启动时申请的权限, 第一个为存储权限 */
    public static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /** 相册 */
    public static final String[] ALBUM = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** 拍照 */
    public static final String[] CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * This is the same array object as ALBUM, not a copy. A final array can still have its
     * elements replaced, so writing into one changes both.
     */
    public static final String[] ALBUM_PERMISSIONS = ALBUM;

    public static final String[] GALLERY_PERMISSIONS = ALBUM;

    public static final String[] CAMERA_PERMISSIONS = CAMERA;
}
