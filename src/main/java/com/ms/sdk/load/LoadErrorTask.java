/*
 * Tells every listener registered under a token that its load failed, after
 * AdapterLoadCallback.handleError has recorded the failure and reported it.
 */
package com.ms.sdk.load;

import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.report.DebugLogger;
import com.ms.sdk.debug.DebugSwitch;

import openup.base.NamedTask;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

class LoadErrorTask extends NamedTask {
    final AdapterLoadCallback callback;
    final String message;
    final String token;
    public LoadErrorTask(AdapterLoadCallback callback, String name, String message, String token) {
        super(name);

        this.callback = callback;
        this.message = message;
        this.token = token;
    }

    @Override
    public void run() {
        showLog();

        try {
            // The debug entry uses the placement and info captured at load start, and flags reward
            // video by the slot's ad type.
            if (DebugSwitch.isEnabled()) {
                DebugLogger.logError(callback.configItem.getAdType() == MsAdType.REWARDVIDEO, callback.configItem.getUpPlacement(), callback.affInfo.mAffJson, "load fail, message: " + message, null);
            }
            // Listeners are looked up by the token the adapter reported, not by the callback's
            // primaryKey.
            CopyOnWriteArrayList<AdLoadListener<MsAffInfo>> listeners = callback.loadManager.callbacks.get(token);

            if (listeners != null && !listeners.isEmpty()) {
                Iterator<AdLoadListener<MsAffInfo>> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    AdLoadListener<MsAffInfo> cb = iterator.next();
                    // A listener that throws ends the loop, so listeners after it are not told;
                    // the throwable goes to logLoadException.
                    cb.onError(callback.loadManager.affInfos.get(token), message);
                }
            }
        } catch (Throwable t) {
            callback.loadManager.logLoadException(callback.configItem, callback.affInfo, t, "after load fail, callback.onError() runOnWorkThread exception:");
        }
    }
}
