/*
 * Compile-time constants for the statistics build: package, build type, region and version, with
 * flags for debug, enabled and test mode.
 */
package analytics.config;

public final class StatConfig {
    public static final String packageName = "com.aly.statistics";
    public static final String buildType = "release";
    public static final boolean debug = false;

    public static final String region = "foreign";
    /**
     * versionCode and versionName are separate literals, so changing one does not update the
     * other.
     */
    public static final int versionCode = 4202;
    public static final String versionName = "4.2.0.2";
    public static final boolean enabled = true;
    public static final boolean testMode = false;
}
