/*
 * Writes error-level lines to Logcat, under a fixed tag when none is given.
 */
package com.belvavik.gs.util;

import android.util.Log;

/**
 * 日志输出.
 */
public class MyLogUtil {

    private static final String TAG = "MyLogUtil";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before logging.
        Log.e(tag, String.valueOf(msg));
    }
}
