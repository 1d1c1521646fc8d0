/*
 * Delivers one bid result to the listeners registered under the reported key, without changing any
 * load state.
 */
package com.ms.sdk.load;

import com.ms.sdk.adapter.common.MsAffInfo;

import openup.base.NamedTask;
import platform.base.core.log.LogUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes a bid's price, currency and placement to every listener for the key. It runs through
 * TaskExecutor.execute; a listener exception is logged and the others still hear of the bid.
 */
class BiddedCallbackTask extends NamedTask {
    final AdapterLoadCallback callback;
    final String key;
    final double price;
    final String currency;
    final String source;
    public BiddedCallbackTask(AdapterLoadCallback callback, String name, String key, double price, String currency, String source) {
        super(name);

        this.callback = callback;
        this.key = key;
        this.price = price;
        this.currency = currency;
        this.source = source;
    }

    @Override
    public void run() {
        showLog();

        try {
            // The list and the info are read when the task runs, so a listener or affInfo added by
            // a later loadAd for the same key is included.
            CopyOnWriteArrayList<AdLoadListener<MsAffInfo>> listeners = callback.loadManager.callbacks.get(key);

            if (listeners != null && !listeners.isEmpty()) {
                // Iterating a CopyOnWriteArrayList walks a snapshot, so an addCallback running at
                // the same time cannot disturb the loop.
                Iterator<AdLoadListener<MsAffInfo>> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    AdLoadListener<MsAffInfo> cb = iterator.next();
                    try {
                        // Each listener gets the MsAffInfo stored for the key at this moment,
                        // which is null if none was ever put.
                        cb.onBidded(callback.loadManager.affInfos.get(key), price, currency, source);
                    } catch (Throwable t) {
                        LogUtils.logException("onBidded", t);
                    }
                }
            }
        } catch (Throwable t) {
        }
    }
}
