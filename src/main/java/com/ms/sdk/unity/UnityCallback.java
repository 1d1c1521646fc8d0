/*
 * One method; the banner layer passes the placement as both of its last two arguments.
 */
package com.ms.sdk.unity;

/**
 * Banner events from the banner layer: event name, its key and the placement.
 */
public interface UnityCallback {
    void onEvent(String event, String pkey, String placement);
}
