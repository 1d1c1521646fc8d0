/*
 * Keeps one process-wide registry of ad loads keyed by an affInfo's primary key. For each loadAd
 * call it answers from a loaded adapter, joins a pending load, promotes a valid cached adapter, or
 * creates one through AdAdapterFactory and starts a load. A key sits in loadingAds while its
 * adapter works and moves to loadedAds on success. cachedAds keeps the adapter object across
 * loads, and callbacks holds every listener that asked for the key. AdapterLoadCallback, its tasks
 * and an optional self-reposting timeout check read and change these maps directly.
 */
package com.ms.sdk.load;

import com.ms.sdk.adapter.MsAdAdapter;
import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.adconfig.ConfigItem;
import com.ms.sdk.report.DebugLogger;
import com.ms.sdk.debug.DebugSwitch;
import com.ms.sdk.factory.AdAdapterFactory;
import com.ms.sdk.strings.ConfigLoader;
import openup.base.NamedTask;
import platform.base.core.log.LogUtils;
import common.base.core.module.init.ModuleInitializer;
import openup.core.base.runtime.tasks.TaskExecutor;
import app.webview.useragent.UserAgentResolver;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoadManager {
    /**
     * Delay in ms between timeout-check runs; the task reposts itself with it while any load is
     * pending.
     */
    private static final int TIMEOUT_CHECK_INTERVAL = 10000;
    /**
     * A pending load older than this (5 minutes) is dropped, and its adapter destroyed, by
     * tryUseLoadingAd on the next loadAd for the key.
     */
    private static final int MAX_LOADING_TIME = 300000;
    /**
     * From this age (2 minutes) a check run sends AD_LOAD_TIME_OUT: a load started at t=0 is timed
     * out by a run at t=120000 but not by one at t=110000.
     */
    private static final int MAX_CHECK_LOADING_TIME = 120000;
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile LoadManager sInstance = null;

    /**
     * Pending loads by key; tryUseLoadingAd and the timeout task lock this map so each check and
     * its removal happen together.
     */
    final Map<String, LoadingEntry> loadingAds = new ConcurrentHashMap<>();
    /**
     * Adapter object per key, kept after a load ends so loadAd can reuse it; AdapterLoadCallback
     * only promotes adapters found here.
     */
    final Map<String, MsBaseAdapter> cachedAds = new ConcurrentHashMap<>();
    /**
     * Latest info per key; each loadAd overwrites it, and listener notifications read it at the
     * time they run.
     */
    final Map<String, MsAffInfo> affInfos = new ConcurrentHashMap<>();
    /**
     * Keys whose latest adapter report was an error; the values carry no meaning.
     */
    final Map<String, String> failedTokens = new ConcurrentHashMap<>();
    /**
     * Listeners per key; the shown code only adds to these lists, so a listener hears every later
     * outcome for its key.
     */
    final Map<String, CopyOnWriteArrayList<AdLoadListener<MsAffInfo>>> callbacks = new ConcurrentHashMap<>();
    /**
     * Finished adapters per key; entries leave through tryUseLoadedAd when invalid, or through
     * removeLoadedAd.
     */
    private final Map<String, MsBaseAdapter> loadedAds = new ConcurrentHashMap<>();
    private String ownerKey;
    /**
     * True while a check run is posted or running, so startTimeoutCheck does not post a second
     * copy.
     */
    private boolean timeoutScheduled = false;
    private NamedTask loadTimeoutTask = new NamedTask("loadmanager runwrapper") {
        @Override
        public void run() {
            showLog();

            // Same lock as tryUseLoadingAd, so a loadAd cannot promote or drop an entry while this
            // run walks the map.
            synchronized (loadingAds) {
                if (loadingAds.size() == 0) {
                    timeoutScheduled = false;
                    return;
                }

                // The loop walks a snapshot of the keys, so removing entries inside it does not
                // change which keys are visited.
                String[] copyLoadingKeys = loadingAds.keySet().toArray(new String[0]);
                for (String k : copyLoadingKeys) {
                    LoadingEntry entry = loadingAds.get(k);
                    CopyOnWriteArrayList<AdLoadListener<MsAffInfo>> keyListeners = callbacks.get(k);

                    if (entry != null && entry.adapter != null) {
                        // An adapter already in loadedAds only needs its pending entry cleared; a
                        // newly valid one is promoted here the way moveToLoaded does, then
                        // reported and announced.
                        if (loadedAds.containsKey(k) || entry.adapter.isValid()) {
                            loadingAds.remove(k);

                            if (!loadedAds.containsKey(k)) {
                                entry.adapter.generateRequestId();
                                entry.adapter.setLoadedTimestamp(System.currentTimeMillis());
                                loadedAds.put(k, entry.adapter);

                                onAdapterLoaded(entry.slot, affInfos.get(k), entry.adapter);

                                // Listeners are told directly on this task's thread, not through a
                                // separate task as AdapterLoadCallback does.
                                for (AdLoadListener<MsAffInfo> cb : keyListeners) {
                                    cb.onLoaded(affInfos.get(k));
                                }

                                if (DebugSwitch.isEnabled()) {
                                    DebugLogger.logSuccess(entry.slot.getAdType() == MsAdType.REWARDVIDEO, entry.slot.getUpPlacement(), affInfos.get(k).mAffJson,
                                            k + " loaded during timeout checking, loaded size:" + loadedAds.size() + ", cache size:" + cachedAds.size(),
                                            " mcacheads ===" + Arrays.toString(cachedAds.entrySet().toArray()),
                                            "request id is" + entry.adapter.getRequestId());
                                }
                            }
                        } else if ((System.currentTimeMillis() - entry.loadStartTime) >= MAX_CHECK_LOADING_TIME) {
                            // The entry stays in loadingAds, so each later run checks it again and
                            // sends this error again until the load settles or loadAd drops it.
                            for (AdLoadListener<MsAffInfo> cb : keyListeners) {
                                cb.onError(affInfos.get(k), "AD_LOAD_TIME_OUT");
                            }
                        }
                    } else {
                        // An entry without an adapter cannot finish, so it is removed and its
                        // listeners get an error.
                        loadingAds.remove(k);

                        for (AdLoadListener<MsAffInfo> cb : keyListeners) {
                            cb.onError(affInfos.get(k), "adapter load failed, null adapter object.");
                        }
                    }
                }

                // Reposting only while loads remain lets the flag clear, so a later
                // startTimeoutCheck can post the task again.
                if (loadingAds.size() == 0) {
                    timeoutScheduled = false;
                } else {
                    TaskExecutor.postDelayed(loadTimeoutTask, TIMEOUT_CHECK_INTERVAL);
                }
            }
        }
    };

    private void startTimeoutCheck() {
        // Only the first call while the flag is clear posts the task; cancelling first removes any
        // earlier posting of the same task.
        if (!timeoutScheduled) {
            timeoutScheduled = true;

            TaskExecutor.cancel(loadTimeoutTask);
            TaskExecutor.postDelayed(loadTimeoutTask, TIMEOUT_CHECK_INTERVAL);
        }
    }

    /**
     * Sends the success event with the URL-encoded affiliate JSON, the placement and the request
     * id set at promotion; reward video also adds the adapter's load cost. Any throwable drops the
     * event.
     */
    private void reportLoadSuccess(ConfigItem slotOption, MsAffInfo affInfo, MsBaseAdapter adapter) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(ConfigLoader.KEY_AFF_JSON, URLEncoder.encode(affInfo.mAffJson, UserAgentResolver.CHARSET));
            hashMap.put(ConfigLoader.KEY_PLACEMENT, slotOption.getUpPlacement());
            hashMap.put(ConfigLoader.KEY_REQUEST_ID, adapter.getRequestId());

            if (slotOption.getAdType() == MsAdType.REWARDVIDEO) {
                long lastLoadSuccessTime = adapter.getLoadCostTimestamp();
                hashMap.put(ConfigLoader.KEY_LOAD_COST, "" + lastLoadSuccessTime);
            }

            String eventName = getEventName(slotOption, ConfigLoader.EVENT_LOAD_SUCCESS);
            ModuleInitializer.create().event(eventName).params(hashMap).send();
        } catch (Throwable e) {
        }
    }

    private void logLoadSuccess(ConfigItem slot, MsAffInfo affInfo, MsBaseAdapter adapter) {
        if (DebugSwitch.isEnabled()) {
            DebugLogger.logSuccess(slot.getAdType() == MsAdType.REWARDVIDEO, slot.getUpPlacement(), affInfo.mAffJson,
                    "load success, loading size:" + loadingAds.size() + ", loaded size:" + loadedAds.size() + ", cached size:" + cachedAds.size(),
                    "request id " + adapter.getRequestId());
        }

        reportLoadSuccess(slot, affInfo, adapter);
    }

    /**
     * Reuses the pending entry for the key if there is one, otherwise makes one, then restamps
     * adapter, slot and start time, which restarts both age limits. The caller must put it into
     * loadingAds.
     */
    private LoadingEntry createLoadingEntry(ConfigItem slot, String key, MsBaseAdapter adapter) {
        LoadingEntry entry = loadingAds.get(key);

        if (entry == null) {
            entry = new LoadingEntry();
        }
        entry.adapter = adapter;
        entry.slot = slot;
        entry.loadStartTime = System.currentTimeMillis();

        return entry;
    }

    /**
     * The unlocked read serves every call after the first; the locked re-check stops two threads
     * from both creating an instance.
     */
    public static LoadManager getInstance() {
        if (sInstance == null) {
            synchronized (LoadManager.class) {
                if (sInstance == null) {
                    sInstance = new LoadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Maps ad type to an event-name prefix: an interstitial with type T gives "_NEW_IL_" + T.
     * Other ad types, or a slot that throws, give an empty string.
     */
    private String getEventName(ConfigItem slot, String type) {
        try {
            if (slot.getAdType() == MsAdType.INTERSTITIAL) {
                return "_NEW_IL_" + type;
            }
            if (slot.getAdType() == MsAdType.REWARDVIDEO) {
                return "_NEW_RDA_" + type;
            }
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * Each load gets its own AdapterLoadCallback carrying this key, slot and info for reporting
     * and logs.
     */
    private void loadAdapter(MsBaseAdapter adapter, String key, ConfigItem slotOption, MsAffInfo affInfo) {
        adapter.load(new AdapterLoadCallback(this, key, slotOption, affInfo));
    }

    private void reportLoadStart(ConfigItem slotOption, MsAffInfo affInfo) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(ConfigLoader.KEY_AFF_JSON, URLEncoder.encode(affInfo.mAffJson, UserAgentResolver.CHARSET));
            hashMap.put(ConfigLoader.KEY_PLACEMENT, slotOption.getUpPlacement());

            String eventName = getEventName(slotOption, ConfigLoader.EVENT_LOAD_START);
            ModuleInitializer.create().event(eventName).params(hashMap).send();
        } catch (Throwable e) {
        }
    }

    /**
     * Synchronized on the manager, so success logging and reporting from callbacks, the timeout
     * task and loadAd do not interleave.
     */
    final synchronized void onAdapterLoaded(ConfigItem slot, MsAffInfo affInfo, MsBaseAdapter adapter) {
        logLoadSuccess(slot, affInfo, adapter);
    }

    /**
     * Writes to DebugLogger only when DebugSwitch is on; otherwise the throwable is dropped.
     */
    final void logLoadException(ConfigItem slot, MsAffInfo affInfo, Throwable e, String exceptMsg) {
        if (DebugSwitch.isEnabled()) {
            DebugLogger.logError(slot.getAdType() == MsAdType.REWARDVIDEO, slot.getUpPlacement(), affInfo.mAffJson, exceptMsg + e, null);
        }
    }

    /**
     * A fresh request id and load timestamp are set before the adapter appears in loadedAds; the
     * cachedAds entry is kept.
     */
    final void moveToLoaded(String key, MsBaseAdapter adapter) {
        adapter.generateRequestId();
        adapter.setLoadedTimestamp(System.currentTimeMillis());

        loadedAds.put(key, adapter);
        loadingAds.remove(key);
    }

    /**
     * Sends the failure event with the encoded info and placement; any throwable while building or
     * sending it drops the event.
     */
    final void reportLoadFailed(String key, MsAffInfo affInfo, ConfigItem slotOption) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(ConfigLoader.KEY_AFF_JSON, URLEncoder.encode(affInfo.mAffJson, UserAgentResolver.CHARSET));
            hashMap.put(ConfigLoader.KEY_PLACEMENT, slotOption.getUpPlacement());

            String eventName = getEventName(slotOption, ConfigLoader.EVENT_LOAD_FAIL);
            ModuleInitializer.create().event(eventName).params(hashMap).send();
        } catch (Throwable e) {
        }
    }

    /**
     * An absent or empty list is replaced by a new one, and a listener already present (by equals)
     * is not added again, so repeated loadAd calls do not double its notifications.
     */
    private void addCallback(String key, AdLoadListener listener) {
        CopyOnWriteArrayList<AdLoadListener<MsAffInfo>> listeners = callbacks.get(key);
        if (listeners == null || listeners.isEmpty()) {
            listeners = new CopyOnWriteArrayList<>();
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }

        callbacks.put(key, listeners);
    }

    /**
     * Returns true when the pending load has become valid; it is then moved to loaded and only
     * this listener is notified. Also true while the load is still under way: the listener is
     * told with the others when it ends. A load older than MAX_LOADING_TIME is destroyed and
     * dropped with its adapter, so loadAd starts a new one.
     */
    private boolean tryUseLoadingAd(ConfigItem slot, String key, MsAffInfo affInfo, AdLoadListener<MsAffInfo> listener) {
        synchronized (loadingAds) {
            if (loadingAds.containsKey(key)) {
                // 已经有正在load中的被包装的adapter
                LoadingEntry entry = loadingAds.get(key);

                if ((entry != null && entry.adapter != null && entry.adapter.isValid())) {
                    // load done, move to loaded field
                    moveToLoaded(key, entry.adapter);

                    onAdapterLoaded(slot, affInfo, entry.adapter);
                    listener.onLoaded(affInfo);

                    return true;
                } else {
                    if ((entry != null && entry.loadStartTime > 0) && (System.currentTimeMillis() - entry.loadStartTime) > MAX_LOADING_TIME) {
                        // still loading for too long, destroy adapter
                        loadingAds.remove(key);
                        cachedAds.remove(key);

                        MsAdAdapter adapterAd = entry.adapter;
                        if (adapterAd != null) {
                            adapterAd.destroy();
                        }
                    } else {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * A valid loaded adapter answers only this listener and stays loaded. An invalid one is
     * destroyed unless already shown, and its entry is removed in either case, so loadAd goes on
     * to a new load.
     */
    private boolean tryUseLoadedAd(String key, MsAffInfo affInfo, AdLoadListener<MsAffInfo> listener) {
        synchronized (loadedAds) {
            if (loadedAds.containsKey(key)) {
                MsBaseAdapter adapter = loadedAds.get(key);
                if (adapter != null && adapter.isValid()) {
                    listener.onLoaded(affInfo);
                    return true;
                } else if (adapter != null) {
                    if (!adapter.isShown()) {
                        adapter.destroy();
                    }
                }

                loadedAds.remove(key);
            }

            return false;
        }
    }

    private void logBeginLoad(ConfigItem slot, MsAffInfo affInfo, MsBaseAdapter adapter) {
        if (DebugSwitch.isEnabled()) {
            DebugLogger.logStart(slot.getAdType() == MsAdType.REWARDVIDEO, slot.getUpPlacement(), affInfo.mAffJson,
                    "begin to load ad, the mLoadingAds is:" + Arrays.toString(loadingAds.entrySet().toArray()) +
                            ", mLoadedAds is:" + Arrays.toString(loadedAds.entrySet().toArray()) +
                            ", mCachedAds is:" + Arrays.toString(cachedAds.entrySet().toArray()),
                    adapter.getRequestId());
        }
    }

    public MsBaseAdapter getLoadedAd(String key) {
        return loadedAds.get(key);
    }

    /**
     * Returns the live map, so callers see and can change the manager's loaded state directly.
     */
    public Map<String, MsBaseAdapter> getLoadedAds() {
        return loadedAds;
    }

    /**
     * True only for a non-null, non-empty key equal to the one last passed to setOwnerKey.
     */
    public boolean isOwnerKey(String key) {
        return key != null && !key.isEmpty() && ownerKey != null && ownerKey.equals(key);
    }

    public void loadAd(ConfigItem slot, MsAffInfo affInfo, AdLoadListener<MsAffInfo> listener) {
        try {
            String key = affInfo.getPrimaryKey();
            // The listener and info are registered before any early return, so this listener also
            // hears every later outcome for the key.
            addCallback(key, listener);
            affInfos.put(key, affInfo);

            // A finished adapter is checked before a pending load, and a pending load before the
            // cache, so a key that is still loading is not loaded a second time.
            if ((tryUseLoadedAd(key, affInfo, listener))) {
                LogUtils.debug("key : " + key + " is in loadedads ,return ");
                return;
            }
            if (tryUseLoadingAd(slot, key, affInfo, listener)) {
                LogUtils.debug("key : " + key + " is in loading ,return ");
                return;
            }
            MsBaseAdapter adapter = null;

            // A valid cached adapter is promoted without a new load; an invalid one is kept and
            // loaded again below rather than creating another.
            synchronized (cachedAds) {
                if (cachedAds.containsKey(key)) {
                    adapter = cachedAds.get(key);
                }
                if (adapter != null && adapter.isValid()) {
                    //load done,move to loaded field
                    moveToLoaded(key, adapter);
                    LogUtils.info("LoadManager  mCacheAds affInfo" + affInfo.mAffKey);
                    onAdapterLoaded(slot, affInfo, adapter);
                    listener.onLoaded(affInfo);
                    LogUtils.debug("mCacheAds judge   " + key + " is valid, mLoadedAds size:" + loadedAds.size() + ", mCachedAds size:" + cachedAds.size()
                            + "requestId :" + adapter.getRequestId());

                    return;
                }
            }

            // A new adapter is created and cached only when none is cached; a null from the
            // factory ends the call with an error to this listener alone.
            if (adapter == null) {
                adapter = AdAdapterFactory.create(slot.getAdType()).getAdapter(affInfo.mAffName);
                if (adapter == null) {
                    LogUtils.warn("LoadManager MsAdapterFactory return null with: " + affInfo.mAffName, null);
                    listener.onError(affInfo, "adapter_factory_return_null");
                    LogUtils.error("adapter_factory_return_null");
                    return;
                }
                cachedAds.put(key, adapter);
            }

            adapter.setAffInfo(affInfo);
            LoadingEntry entry = createLoadingEntry(slot, key, adapter);
            // The pending and cached entries exist before load is called, so an adapter that
            // reports back at once is still found by AdapterLoadCallback.
            loadingAds.put(key, entry);
            reportLoadStart(slot, affInfo);
            // Starting a load does not start the timeout check; only setTimeoutCheckEnabled(true)
            // does.
            loadAdapter(adapter, key, slot, affInfo);
            logBeginLoad(slot, affInfo, adapter);
        } catch (Throwable e) {
            // A throwable anywhere in this path is only debug-logged, and the listener is not told
            // of it.
            logLoadException(slot, affInfo, e, "putAdToLoad() has an exception:");
        }
    }

    public void setOwnerKey(String ownerKey) {
        this.ownerKey = ownerKey;
    }

    /**
     * Disabling cancels only when no run is in progress; otherwise the flag stays set, and the
     * running check reposts itself if loads remain.
     */
    public void setTimeoutCheckEnabled(boolean enabled) {
        if (enabled) {
            startTimeoutCheck();
        } else if (timeoutScheduled) {
            if (!loadTimeoutTask.isRunnig()) {
                TaskExecutor.cancel(loadTimeoutTask);

                timeoutScheduled = false;
            }
        }
    }

    public void removeLoadedAd(String key) {
        MsBaseAdapter adapter = loadedAds.get(key);
        if (adapter != null && !adapter.isValid()) {
            return;
        }

        loadedAds.remove(key);
    }

    /**
     * One pending load: the adapter, its slot for reporting, and the start time both age limits
     * measure from.
     */
    private class LoadingEntry {
        ConfigItem slot;
        MsBaseAdapter adapter;
        long loadStartTime;
    }
}
