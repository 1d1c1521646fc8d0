/*
 * Two global flags, static and mutable, which start as false.
 */
package com.aly.analysis.sdk.api;

/**
 * Switches of the analytics SDK. TEST_MODE follows the isDebug flag given at start; DEBUG turns on
 * the SDK's debug log lines.
 */
public class ALYSDKConstant {
    public static boolean TEST_MODE;
    public static boolean DEBUG;
}
