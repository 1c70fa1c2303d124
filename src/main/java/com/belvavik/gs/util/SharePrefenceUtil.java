/*
 * Stores and reads string values in the app's default SharedPreferences file, so setValue and
 * getString see the same data.
 */
package com.belvavik.gs.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 读写应用默认的 SharedPreferences.
 */
public class SharePrefenceUtil {

    /** 没有该键时返回 null */
    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static void setValue(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getString
        // straight after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
