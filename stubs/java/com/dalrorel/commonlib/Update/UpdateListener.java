/*
 * Small working replacement of the com.dalrorel.commonlib update listener, written for this project from its callers
 * (SplashActivity): onUpdateReturned(status, info).
 */
package com.dalrorel.commonlib.Update;

public interface UpdateListener {

    /**
     * @param updateStatus 检查结果, 1 = 没有更新
     * @param updateInfo   新版本信息, 没有更新时为 null
     */
    void onUpdateReturned(int updateStatus, ObjModeBean updateInfo);
}
