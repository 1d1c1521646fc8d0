package org.brironor.base.lib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "org.brironor.base.lib";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.";
  public static final boolean GAID = true;
  public static final boolean ANDROIDID = true;
  public static final boolean IMEI = false;
  public static final boolean DEV_LOG = false;
}
