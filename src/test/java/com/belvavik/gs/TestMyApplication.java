/*
 * Test Application that switches SoLoader into test mode before the inherited MyApplication
 * start-up runs.
 */
package com.belvavik.gs;

import com.facebook.soloader.SoLoader;

/**
 * The app's own Application for tests on the JVM: Fresco's SoLoader has no native library dir there, so it is put in
 * test mode before MyApplication.onCreate initializes Fresco.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
