/*
 * Holds fixed build settings as public constants: application id, build type, debug flag, empty
 * flavor, and the version code and name.
 */
package com.belvavik.gs.user;

/**
 * Build information of the app.
 */
public final class AppConfig {
  public static final String APPLICATION_ID = "com.interheart.meiwy";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.3";
}
