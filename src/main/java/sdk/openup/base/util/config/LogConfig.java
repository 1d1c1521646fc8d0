/*
 * One mutable static flag, false until LogUtils.setDebug changes it.
 */
package sdk.openup.base.util.config;

/**
 * Whether the SDK logs its debug, info and verbose lines; errors and warnings always go out.
 */
public class LogConfig {
    public static boolean debug;
}
