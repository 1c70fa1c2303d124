/*
 * Names the five share targets that configs, policies and callbacks refer to.
 */
package com.belvavik.gs.share;

public enum Platform {
    QQ, QZONE, WEIXIN, CIRCLE, WEIBO,
}
