package org.brironor.base.lib.network.monitor;

/**
 * Listener for network state; the second flag says whether connectivity changed.
 */
public interface GameNetWorkCallback {
    /**
     * @param isConnected         网络
     * @param isChangedConnection 网络是否改变
     */
    void onNetWorkChanged(boolean isConnected, boolean isChangedConnection);
}
