package com.jallavik.massage;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.jallavik.massage";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 120;
  public static final String VERSION_NAME = "1.2.0";
  // Fields from build type: release
  public static final String[] UTSHooksClassArray = new String[] {"uts.sdk.modules.hlDeviceIdV2.AppHookProxy"};
}
