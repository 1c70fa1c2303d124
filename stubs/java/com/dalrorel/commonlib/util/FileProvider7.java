/*
 * Small working replacement of com.dalrorel.commonlib.util.FileProvider7, written for this project from its callers
 * (UserInfoActivity, FeedBackActivity, AppraiseActivity, ApplyRefundActivity): getUriForFile(context, file) gives the
 * Uri handed to the camera (MediaStore.EXTRA_OUTPUT). From Android 7 (N) on, file:// Uris may not leave the app, so
 * it uses the support FileProvider declared in the manifest with authority "<package>.android7.fileprovider"
 * (paths in res/xml/file_paths.xml); below N it returns a plain file:// Uri.
 */
package com.dalrorel.commonlib.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileProvider7 {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".android7.fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
