/*
 * Reads the debug flag from OpenUpBase on every call, so a change takes effect at once.
 */
package com.ms.sdk.debug;

import openup.base.OpenUpBase;

/**
 * The SDK's debug reports are on while the runtime's debug mode is (MsSDK.setDebuggable).
 */
public class DebugSwitch {
    public static boolean isEnabled() {
        return OpenUpBase.isDebugMode();
    }
}
