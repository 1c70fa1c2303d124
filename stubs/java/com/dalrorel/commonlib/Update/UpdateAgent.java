/*
 * Small working replacement of the com.dalrorel.commonlib update checker, written for this project from its callers
 * (SplashActivity): new UpdateAgent(activity), setPackageName, setUpdateListener, update(), startInstall(), release().
 * There is no update server, so update() compares nothing: it always reports "no update" (status 1, no update info)
 * to the listener, posted on the main looper. Nothing is ever downloaded, so startInstall() has nothing to install.
 */
package com.dalrorel.commonlib.Update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UpdateAgent {

    /** 没有新版本 */
    public static final int STATUS_NO_UPDATE = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UpdateListener updateListener;

    public UpdateAgent(Activity activity) {
    }

    public void setPackageName(String packageName) {
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /** 检查更新: 没有更新服务器, 在主线程回调 STATUS_NO_UPDATE */
    public void update() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (updateListener != null) {
                    updateListener.onUpdateReturned(STATUS_NO_UPDATE, null);
                }
            }
        });
    }

    /** 安装已下载的新版本: 从不下载, 所以没有可安装的包 */
    public void startInstall() {
    }

    /** 取消未送达的回调 */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        updateListener = null;
    }
}
