package com.ms.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ms.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "4.0.0.7";
  public static final int VERSION_CODE = 4007;
  public static final boolean ADS_DEV_LOG = false;
  public static final boolean ADS_RELEASE_LOG = true;
  public static final int ADS_LOG_TAG_VER = 0;
  public static final boolean ADS_AUTO_LOAD = true;
}
