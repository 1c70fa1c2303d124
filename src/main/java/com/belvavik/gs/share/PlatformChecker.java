/*
 * Singleton that maps a share Platform to the package name of its app and asks PackageManager
 * whether that package is installed.
 */
package com.belvavik.gs.share;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查分享平台的客户端是否已安装。
 */
public class PlatformChecker {

    private static final PlatformChecker INSTANCE = new PlatformChecker();

    private PlatformChecker() {
    }

    public static PlatformChecker getInstance() {
        return INSTANCE;
    }

    /**
     * Returns false both for platforms with no known package and when PackageManager throws
     * NameNotFoundException; for example, WEIBO checks com.sina.weibo.
     */
    public boolean isInstalled(Context context, Platform platform) {
        String packageName = getPackageName(platform);
        if (packageName == null) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private String getPackageName(Platform platform) {
        // WeChat and Moments share one app, as do QQ and Qzone, so each pair checks the same
        // package.
        if (platform == Platform.WEIXIN || platform == Platform.CIRCLE) return "com.tencent.mm";
        if (platform == Platform.QQ || platform == Platform.QZONE) return "com.tencent.mobileqq";
        if (platform == Platform.WEIBO) return "com.sina.weibo";
        // Any other Platform value, including null, has no package here, so isInstalled reports
        // false.
        return null;
    }
}
