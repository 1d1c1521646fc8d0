/*
 * Stand-in for AIHelp's OnMessageCountArrivedCallback (customer support service, not rebuilt here).
 */
package net.aihelp.ui.listener;

public interface OnMessageCountArrivedCallback {
    void onMessageCountArrived(int unreadCount);
}
