/*
 * Runs once per process before any activity starts. It fills the static density and preferences
 * fields and initializes Fresco, LitePal and the host config so later code can use them.
 */
package com.belvavik.gs;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belvavik.gs.util.api.HostConfig;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.litepal.LitePal;

public class MyApplication extends Application {

    /** 屏幕密度, dp 转 px 用 (MyApplication.density * dp) */
    public static float density;

    /** 应用默认的 SharedPreferences */
    public static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        density = getResources().getDisplayMetrics().density;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Fresco.initialize(this);
        LitePal.initialize(this);
        // The return value is not kept here.
        HostConfig.getHost(this);
    }
}
