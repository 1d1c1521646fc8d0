/*
 * Tells every listener registered under a key that its load succeeded, once
 * AdapterLoadCallback.handleLoaded has moved the adapter to loaded and reported the success.
 */
package com.ms.sdk.load;

import com.ms.sdk.adapter.common.MsAffInfo;

import openup.base.NamedTask;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

class LoadedCallbackTask  extends NamedTask {
    final AdapterLoadCallback callback;
    final String key;
    public LoadedCallbackTask(AdapterLoadCallback callback, String name, String key) {
        super(name);
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void run() {
        showLog();

        try {
            CopyOnWriteArrayList<AdLoadListener<MsAffInfo>> listeners = callback.loadManager.callbacks.get(key);
            if (listeners != null && !listeners.isEmpty()) {
                Iterator<AdLoadListener<MsAffInfo>> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    AdLoadListener<MsAffInfo> cb = iterator.next();
                    // Each listener gets the info stored for the key when the task runs; one that
                    // throws stops the rest, and the throwable is passed to logLoadException with
                    // the load-start placement.
                    cb.onLoaded(callback.loadManager.affInfos.get(key));
                }
            }

        } catch (Throwable t) {
            callback.loadManager.logLoadException(callback.configItem, callback.affInfo, t, "after load success, callback.onLoaded() runOnWorkThread exception:");
        }
    }
}
