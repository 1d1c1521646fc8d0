package org.brironor.base.lib.network.monitor;

/**
 * Listener for network state; the second flag says whether the network is Wi-Fi.
 */
public interface GameNetWorkCallback {
    /**
     * @param isConnected         网络
     * @param isWifi              是否为 Wi-Fi
     */
    void onNetWorkChanged(boolean isConnected, boolean isWifi);
}
