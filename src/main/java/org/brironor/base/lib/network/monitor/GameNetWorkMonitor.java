/*
 * Process-wide singleton receiver: binding registers it for connectivity broadcasts, and each
 * broadcast queries NetUtils afresh and passes both flags to every callback. Bind and unbind are
 * synchronized and do nothing when already in that state; callbacks stay registered across
 * unbinds.
 */
package org.brironor.base.lib.network.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import org.brironor.base.lib.utils.NetUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens to connectivity changes while bound and tells every registered callback whether the
 * network is connected and whether it is Wi-Fi. Callbacks may add or remove callbacks while they
 * are told.
 */
public class GameNetWorkMonitor extends BroadcastReceiver {

    private static final GameNetWorkMonitor instance = new GameNetWorkMonitor();

    private final CopyOnWriteArrayList<GameNetWorkCallback> callbacks = new CopyOnWriteArrayList<>();
    private boolean binded;

    public static GameNetWorkMonitor getInstance() {
        return instance;
    }

    public boolean isBinded() {
        return binded;
    }

    public synchronized void bindIntoConnectivity(Context context) {
        if (!binded) {
            // The application context is used for both register and unregister, so any context may
            // be passed to either call.
            context.getApplicationContext().registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            binded = true;
        }
    }

    public synchronized void unbindConnectivity(Context context) {
        if (binded) {
            binded = false;
            context.getApplicationContext().unregisterReceiver(this);
        }
    }

    public void addNetworkCallback(GameNetWorkCallback callback) {
        // addIfAbsent skips a callback already present by equals, so none is told twice per
        // change.
        callbacks.addIfAbsent(callback);
    }

    public void removeNetworkCallback(GameNetWorkCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetUtils.isNetworkAvailable(context);
        // Worked out once per broadcast, so all callbacks get the same pair; with no connected
        // network wifi is false since getNetworkType gives -1.
        boolean wifi = NetUtils.getNetworkType(context) == ConnectivityManager.TYPE_WIFI;
        for (GameNetWorkCallback callback : callbacks) {
            callback.onNetWorkChanged(connected, wifi);
        }
    }
}
