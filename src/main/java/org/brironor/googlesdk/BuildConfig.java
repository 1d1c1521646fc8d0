package org.brironor.googlesdk;

/**
 * Fixed build constants for this library; DEBUG is false in this release build.
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "org.brironor.googlesdk";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
