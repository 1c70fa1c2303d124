/*
 * Small working replacement of RxPermissions 0.9.x (com.tbruyelle.rxpermissions2) written for this project
 * from its callers: SplashActivity, user/UserInfoActivity, user/FeedBackActivity, user/apply/ApplyRefundActivity,
 * goods/AppraiseActivity.
 */
package com.tbruyelle.rxpermissions2;

/**
 * The answer for one permission.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    /**
     * Unlike the library's Permission, this class has no equals or hashCode, so two answers
     * compare by identity.
     */
    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
