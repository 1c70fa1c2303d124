/*
 * Receives the outcome of a share, tagged with the platform it went to.
 */
package com.belvavik.gs.share;

public interface ShareCallback {
    void onSuccess(Platform platform);
    void onError(Platform platform, Throwable throwable);
    void onCancel(Platform platform);
}
