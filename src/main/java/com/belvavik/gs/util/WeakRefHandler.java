/*
 * Handler on the main looper that passes each message to a Handler.Callback held only weakly, so a
 * queued message does not keep the callback's owner alive. The caller must keep its own strong
 * reference to the callback; otherwise it can be collected and later messages are dropped.
 */
package com.belvavik.gs.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 只弱引用回调的 Handler, 避免 Handler 让 Activity 无法回收. 回调已被回收时消息被丢弃.
 */
public class WeakRefHandler extends Handler {

    private final WeakReference<Handler.Callback> callbackRef;

    public WeakRefHandler(Handler.Callback callback) {
        // Messages always run on the main thread, whichever thread builds this handler.
        super(Looper.getMainLooper());
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback callback = callbackRef.get();
        // A collected callback means the message is ignored without any error.
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
