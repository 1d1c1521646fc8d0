/*
 * Compile-time constants for the common build: package name and release build type, with debug and
 * logging both switched off.
 */
package openup.base;

public final class OpenUpBuildConfig {
    public static final String packageName = "com.openup.common";
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final boolean enableLog = false;
}
