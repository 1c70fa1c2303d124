/*
 * Singleton that forwards a share request to the given SharePolicy.
 */
package com.belvavik.gs.share;

/**
 * 分享入口：把一条分享配置交给对应平台的分享策略去执行。
 */
public class ShareManager {

    private static final ShareManager INSTANCE = new ShareManager();

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void share(SharePolicy target, ShareConfig config) {
        // A null target throws NullPointerException here. config is passed on unchecked.
        target.share2(config);
    }
}
