/*
 * Carries one adapter's load outcome back into LoadManager's shared maps, then hands listener
 * notification to a task. Each interface method forwards to a handle method. A success moves the
 * cached adapter to loaded and reports it. An error marks the token failed and reports it. A bid
 * changes no state. The task is queued only after the maps are updated.
 */
package com.ms.sdk.load;

import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.adconfig.ConfigItem;
import platform.base.core.log.LogUtils;
import openup.core.base.runtime.tasks.TaskExecutor;

/**
 * Receives an adapter's load results and passes them on to the LoadManager and its listeners.
 */
class AdapterLoadCallback implements AdLoadListener<String> {
    /**
     * Key the load was started under, used for failure reporting and logs; the maps are looked up
     * by the key the adapter reports.
     */
    final String primaryKey;
    final LoadManager loadManager;
    /**
     * Network info captured at load start, used with configItem for events and debug logs rather
     * than re-read from affInfos.
     */
    final MsAffInfo affInfo;
    final ConfigItem configItem;

    AdapterLoadCallback(LoadManager loadManager, String primaryKey, ConfigItem configItem, MsAffInfo affInfo) {
        this.loadManager = loadManager;
        this.primaryKey = primaryKey;
        this.configItem = configItem;
        this.affInfo = affInfo;
    }

    public void handleLoaded(String key) {
        // A success clears any earlier failure mark, so failedTokens holds keys whose latest
        // report was an error.
        loadManager.failedTokens.remove(key);
        MsBaseAdapter adapter = loadManager.cachedAds.get(key);

        // Only adapters that loadAd put into cachedAds can be promoted; a report for an unknown
        // key changes nothing and notifies no one.
        if (adapter == null) {
            LogUtils.info("LoadManager LoadCallback: " + key + " from cache is null, key:" + primaryKey);
            return;
        }

        // Loaded state is set and the success reported before the task is queued, so a listener
        // calling getLoadedAd finds the adapter.
        loadManager.moveToLoaded(key, adapter);
        loadManager.onAdapterLoaded(configItem, affInfo, adapter);

        TaskExecutor.execute(new LoadedCallbackTask(this, "loadAdapterNow onLoaded", key));
    }

    public void handleBidded(String key, double bidPrice, String bidCurrency, String bidPlacement) {
        TaskExecutor.execute(new BiddedCallbackTask(this, "onBidded", key, bidPrice, bidCurrency, bidPlacement));
    }

    /**
     * Ignored when the token is neither cached nor loading. Otherwise the load leaves loadingAds,
     * the token is marked failed, primaryKey is reported, and listeners are told on a worker
     * thread. The cached adapter is kept.
     */
    public void handleError(String token, String message) {
        MsBaseAdapter adapter = loadManager.cachedAds.get(token);

        if (!loadManager.cachedAds.containsKey(token) && !loadManager.loadingAds.containsKey(token)) {
            LogUtils.info("LoadManager LoadCallback, adToken: " + token + " from cache is null, key: " + primaryKey);
            return;
        }

        loadManager.loadingAds.remove(token);
        loadManager.failedTokens.put(token, "");
        loadManager.reportLoadFailed(primaryKey, affInfo, configItem);

        TaskExecutor.execute(new LoadErrorTask(this, "loadAdapterNow error", message, token));
    }

    @Override
    public void onBidded(String key, double bidPrice, String bidCurrency, String bidPlacement) {
        this.handleBidded(key, bidPrice, bidCurrency, bidPlacement);
    }

    @Override
    public void onError(String key, String message) {
        this.handleError(key, message);
    }

    @Override
    public void onLoaded(String key) {
        this.handleLoaded(key);
    }
}
