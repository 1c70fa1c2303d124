/*
 * Checks whether a path names an existing file and resolves a Uri to a filesystem path, using a
 * media-store query for content Uris.
 */
package com.belvavik.gs.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具.
 */
public class FileUtil {

    private static FileUtil instance;

    public static synchronized FileUtil getInstance() {
        if (instance == null) {
            instance = new FileUtil();
        }
        return instance;
    }

    /** 路径非空且文件存在 */
    public boolean isFileExist(String path) {
        // A null or empty path returns false without touching the filesystem.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Uri 对应的本地文件路径: file:// 或无 scheme 时取其路径, content:// 时查媒体库的 _data 列; 查不到返回 null.
     */
    public String getRealPathFromURI(Context context, Uri uri) {
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a bare path.
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex returns -1 when the provider has no such column, and the path
                // then stays null.
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
            // Once the query succeeds, the cursor is closed on every path, including when it has
            // no rows.
            cursor.close();
        }
        return path;
    }
}
