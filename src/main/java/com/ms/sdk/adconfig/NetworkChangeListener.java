/*
 * Callback reporting connectivity changes, with separate flags for any connection and Wi-Fi.
 */
package com.ms.sdk.adconfig;

public  interface NetworkChangeListener {
    void onNetworkChanged(boolean isConnected, boolean isWifiConnected);
}
