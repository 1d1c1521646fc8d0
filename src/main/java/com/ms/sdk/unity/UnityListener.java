/*
 * A single method that takes three strings and returns nothing.
 */
package com.ms.sdk.unity;

/**
 * The Unity host's receiver of ad events (a Unity build sends them on with UnitySendMessage).
 */
public interface UnityListener {
    void sendMessage(String code, String message, String data);
}
