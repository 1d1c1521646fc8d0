/*
 * Fetches the ad configuration from the server, turns it into reward, interstitial and banner
 * configs keyed by placement, and then starts the ad network and preloading. init registers a
 * connectivity receiver and posts the first requestConfig. A successful load runs handleConfig,
 * which checks that the first reward network matches the bundled adapter, applies the config,
 * initializes that network and preloads once that succeeds. Failed loads schedule delayed retries
 * until the retry count reaches three, and a request attempted while offline is held until the
 * receiver sees the network return. The requesting flag, the retry counters and the config maps
 * are shared between these callbacks and tasks.
 */
package com.ms.sdk.adconfig;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.ms.sdk.MsSDK;
import com.ms.sdk.factory.initializer.InitManagerFactory;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.adapter.networkInit.AdsInitCallback;
import com.ms.sdk.config.SdkConfig;
import com.ms.sdk.config.callback.ConfigCallback;
import com.ms.sdk.config.OnlineConfigLoader;
import com.ms.sdk.load.LoadManager;
import com.ms.sdk.managerad.strategy.RequestStrategyFactory;
import com.ms.sdk.strings.ConfigLoader;
import com.ms.sdk.util.AdapterDetector;

import net.ixtero.NetworkUtils;

import openup.base.NamedTask;
import common.base.core.module.init.ModuleInitializer;
import platform.base.core.data.util.KeyValueStore;
import openup.core.base.runtime.tasks.TaskExecutor;
import platform.base.core.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigManager {
    private NamedTask retryTask;
    /**
     * True while a config load is in flight; requestConfig returns early while it is set, and both
     * load callbacks clear it first.
     */
    private boolean requesting = false;
    /**
     * Retries sent since the last success. Zero means the next failure is the first one, which is
     * reported as a config failure event; resetRetry sets it back after a success.
     */
    private int retryCount;
    /**
     * Delay before the next retry, in seconds. Each retry that finds the network up changes d to
     * d*2+2, so 1 becomes 4, then 10.
     */
    private int retryDelaySeconds = 1;
    private BroadcastReceiver networkReceiver = null;
    /**
     * Keys are the ad type plus "_" plus the placement. applyConfig replaces these maps with new
     * ones rather than clearing them, and the getters read whichever map is current.
     */
    private Map<String, BannerConfig> bannerConfigs = new ConcurrentHashMap<>(1);
    private Map<String, InterstitialConfig> interstitialConfigs = new ConcurrentHashMap<>(1);
    private Map<String, RewardVideoConfig> rewardVideoConfigs = new ConcurrentHashMap<>(1);

    /**
     * Set when applyConfig throws, and cleared once an ad config object has been applied.
     */
    public boolean initFailed;
    /**
     * Reflects whether the last applied response had a positive update time.
     */
    private boolean rewardEnabled;
    /**
     * Bit 1 records a setConsent call with true and bit 2 one with false; the bits accumulate
     * until resetConsentFlags.
     */
    private int consentFlags;
    /**
     * Wall-clock time at which the last initConfig task ran.
     */
    private static volatile long lastInitTime;
    /**
     * Set when a request is wanted while offline. onNetworkChanged sends it once connected, and
     * requestConfig clears it whenever it finds the network up.
     */
    private boolean needsRetry;
    private boolean pendingInit = false;
    public boolean ready = false;
    public interface ConfigListener {
        void onConsentChanged(boolean hasUserConsent);
    }

    private ConfigListener listener;

    public void setListener(ConfigListener listener) {
        this.listener = listener;
    }
    /**
     * Guarded by synchronizing on the list itself.
     */
    private final ArrayList<NetworkChangeListener> networkListeners = new ArrayList<>(3);
    /**
     * Completion listeners that run once, and are then dropped, after a banner config is stored.
     */
    private final ArrayList<CompletionListener> configCallbacks = new ArrayList<>(3);

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile AdConfigManager instance;


    /**
     * 0 before init, 1 once init runs, 2 once a config response arrives.
     */
    private int stage = 0;
    /**
     * Network entries of the last applied response, with reward entries first and interstitial
     * entries after them; banner entries are not added. handleConfig initializes the network from
     * the first element.
     */
    private ArrayList<MsAffInfo> affInfos = new ArrayList<>();

    /**
     * A missing or zero update time disables rewards.
     */
    private void updateRewardEnabled(long updateTime) {
        rewardEnabled = updateTime > 0;
    }

    /**
     * Builds the single reward placement config from the network list in json, adds each entry to
     * affInfos, and stores the config under REWARDVIDEO_ plus the reward placement. When
     * targetList is given, it also collects each network name once. An absent or empty list still
     * stores a config, just with no network infos set.
     */
    private void parseRewardVideoConfig(JSONObject json, List<String> targetList) {
        try {
            RewardVideoConfig item = new RewardVideoConfig();
            JSONArray array = json.optJSONArray(ConfigLoader.KEY_AFF_LIST);
            item.setUpPlacement(ConfigLoader.PLACEMENT_REWARD);
            
            if (array != null && array.length() != 0) {
                ArrayList<MsAffInfo> infoList = new ArrayList<>();
                
                for (int i = 0; i < array.length(); i++) {
                    // A non-object element throws. The catch then drops the whole reward config,
                    // so the freshly replaced map stays without an entry.
                    JSONObject fill = (JSONObject) array.get(i);
                    String name = fill.optString(ConfigLoader.KEY_AFF_NAME);
                    String key = fill.optString(ConfigLoader.KEY_AFF_KEY);
                    
                    if (targetList != null && !targetList.contains(name)) {
                        targetList.add(name);
                    }
                    
                    MsAffInfo affInfo = new MsAffInfo(MsAdType.REWARDVIDEO);
                    affInfo.mAffName = name;
                    affInfo.mAffKey = key;
                    affInfo.mAffJson = fill.toString();
                    infoList.add(affInfo);
                }
                
                item.setAffInfos(infoList);
                affInfos.addAll(infoList);
            }
            
            rewardVideoConfigs.put(MsAdType.REWARDVIDEO + "_" + ConfigLoader.PLACEMENT_REWARD, item);
        } catch (Throwable e) {
            LogUtils.logException("视频广告配置解析时发现异常", e);
        }
    }

    /**
     * Works like the reward parser, but for the interstitial placement: entries are typed
     * INTERSTITIAL and are also added to affInfos.
     */
    private void parseInterstitialConfig(JSONObject json, List<String> targetList) {
        try {
            InterstitialConfig item = new InterstitialConfig();
            item.setUpPlacement("interAds");
            JSONArray array = json.optJSONArray(ConfigLoader.KEY_AFF_LIST);

            if (array != null && array.length() != 0) {
                ArrayList<MsAffInfo> infoList = new ArrayList<>(array.length());
                
                for (int i = 0; i < array.length(); i++) {
                    JSONObject fill = (JSONObject) array.get(i);
                    String name = fill.optString(ConfigLoader.KEY_AFF_NAME);
                    String key = fill.optString(ConfigLoader.KEY_AFF_KEY);
                    
                    if (targetList != null && !targetList.contains(name)) {
                        targetList.add(name);
                    }
                    
                    MsAffInfo affInfo = new MsAffInfo(MsAdType.INTERSTITIAL);
                    affInfo.mAffName = name;
                    affInfo.mAffKey = key;
                    affInfo.mAffJson = fill.toString();
                    infoList.add(affInfo);
                }

                item.setAffInfos(infoList);
                affInfos.addAll(infoList);
            }

            interstitialConfigs.put(MsAdType.INTERSTITIAL + "_" + ConfigLoader.PLACEMENT_INTERSTITIAL, item);
        } catch (Throwable e) {
            LogUtils.logException("插屏广告配置解析时发现异常", e);
        }

    }

    /**
     * Works like the other parsers, but entries are typed with adType and are not added to
     * affInfos. Once the config is stored, pending completion listeners are run.
     */
    private void parseBannerConfig(MsAdType adType, JSONObject jsonObject, List<String> target) {
        try {
            BannerConfig item = new BannerConfig();
            JSONArray array = jsonObject.optJSONArray(ConfigLoader.KEY_AFF_LIST);
            item.setUpPlacement("bannerAds");
            
            if (array != null && array.length() != 0) {
                ArrayList<MsAffInfo> infoList = new ArrayList<>(array.length());
                
                for (int i = 0; i < array.length(); i++) {
                    JSONObject fill = (JSONObject) array.get(i);
                    String name = fill.optString(ConfigLoader.KEY_AFF_NAME);
                    String key = fill.optString(ConfigLoader.KEY_AFF_KEY);
                    
                    if (target != null && !target.contains(name)) {
                        target.add(name);
                    }

                    MsAffInfo affInfo = new MsAffInfo(adType);
                    affInfo.mAffName = name;
                    affInfo.mAffKey = key;
                    affInfo.mAffJson = fill.toString();
                    infoList.add(affInfo);
                }
                
                item.setAffInfos(infoList);
            }
            
            bannerConfigs.put(MsAdType.BANNER + "_" + ConfigLoader.PLACEMENT_BANNER, item);
            
            if (configCallbacks != null && !configCallbacks.isEmpty()) {
                // Copied and cleared before running, so a listener that registers again during
                // onComplete is kept for the next banner parse rather than being run in this loop.
                ArrayList<CompletionListener> cachedCallbacks = new ArrayList<>(configCallbacks);
                configCallbacks.clear();
                for (CompletionListener callback : cachedCallbacks) {
                    callback.onComplete();
                }
            }
        } catch (Throwable e) {
            LogUtils.logException("banner广告配置解析时发现异常", e);
        }

    }





    /**
     * Starts one online config load. When offline it only marks the request as owed, and with a
     * load already in flight it does nothing. A pending retry task is cancelled so it cannot send
     * a second request after this one.
     */
    private void requestConfig() {
        if (!NetworkUtils.isNetworkAvailable(MsSDK.getContext())) {
            needsRetry = true;
            return;
        }
        needsRetry = false;
        if (requesting) {
            return;
        }
        reportRequest();

        requesting = true;
        
        if (retryTask != null) {
            TaskExecutor.cancel(retryTask);
            retryTask = null;
        }
        
        OnlineConfigLoader.loadOnlineConfig(new ConfigCallback<String>() {
            @Override
            public void onSuccess(String response) {
                handleConfig(response);
            }
            
            @Override
            public void onFailure(Exception e) {
                // Only the first failure since the last success is reported as a config failure
                // event. Each failure tries to schedule a retry and passes the message to the SDK
                // listener.
                try {
                    requesting = false;
                    if (retryCount == 0) {
                        reportInitFailure();
                    }
                    scheduleRetry();
                    if(SdkConfig.getListener()!=null) {
                        SdkConfig.getListener().onFailure(e.getMessage());
                    }
                } catch (Throwable t) {
                    LogUtils.error(t.getMessage());
                }
            }
            
            // Runs on a successful load. It records the fetch time, checks the adapter, applies
            // the config and then starts the first reward network.
            public void handleConfig(String result) {
                try {
                    requesting = false;
                    stage = 2;

                    // The fetch time is stored even when the response later fails the adapter
                    // check.
                    KeyValueStore.putLong(MsSDK.getContext().getApplicationContext(), ConfigLoader.PREF_CONFIG_TIME, System.currentTimeMillis());

                    String firstAffName = extractFirstRewardAffName(result);
                    String adapterName = AdapterDetector.getAdapterName();
                    // A mismatch stops here without applying the config, resetting the retry
                    // counters or scheduling a retry.
                    if(!adapterName.equals(firstAffName)) {
                        if(SdkConfig.getListener()!=null) {
                            SdkConfig.getListener().onFailure("请确定使用的mssdk兼容的聚合版本是否跟引入依赖一致");
                        }
                        return;
                    }
                    applyConfig(result);

                    // Reward entries are parsed first, so when the reward section parsed,
                    // affInfos.get(0) is the network named by firstAffName. The SDK context must
                    // be an Activity; otherwise the cast throws and the catch below reports the
                    // error to the listener.
                    InitManagerFactory.createInitManager(firstAffName).initAds(firstAffName, (Activity)MsSDK.getContext(), affInfos.get(0), new AdsInitCallback() {
                        @Override
                        public void onInitFail(String adapterName, String reason) {
                            if(SdkConfig.getListener()!=null){
                                SdkConfig.getListener().onFailure(reason);
                            }
                        }

                        @Override
                        public void onInitSuccess(String adapterName) {
                            if(SdkConfig.getListener()!=null){
                                SdkConfig.getListener().onSuccess();
                            }
                            // Preloading waits for the network init to succeed.
                            preLoadAds();
                        }
                    });
                    // These run once initAds returns, not from its callbacks, so they do not
                    // depend on the init result.
                    reportSuccess();
                    resetRetry();
                } catch (Throwable e) {
                    LogUtils.debug(e.getMessage());
                    if(SdkConfig.getListener()!=null) {
                        SdkConfig.getListener().onFailure(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Returns the name of the first entry in the reward network list, or an empty string when the
     * ad config, the reward section or the list is absent or empty. A throw here is caught by
     * handleConfig and reported to the listener.
     */
    private String extractFirstRewardAffName(String result) throws Throwable {
        JSONObject r = new JSONObject(result);
        String firstAffName = "";
        if (r.has(ConfigLoader.KEY_AD_CONFIG)) {
            JSONObject aItem = r.optJSONObject(ConfigLoader.KEY_AD_CONFIG);
            if (aItem != null && aItem.has(ConfigLoader.KEY_REWARD)) {
                JSONObject rItem = aItem.optJSONObject(ConfigLoader.KEY_REWARD);
                JSONArray affList = rItem.optJSONArray(ConfigLoader.KEY_AFF_LIST);
                if(affList != null && affList.length() !=0) {
                    JSONObject first = (JSONObject)affList.get(0);
                    firstAffName = first.optString(ConfigLoader.KEY_AFF_NAME);
                } else {
                    LogUtils.debug("后台没有配置激励视频");
                }
            }
        }
        return firstAffName;
    }
    private void resetRetry() {
        retryCount = 0;
        retryDelaySeconds = 1;
    }

    /**
     * Applies a parsed response in this order: update time, channel id, load timeouts, then each
     * ad type. A throw outside the per-type parsers marks initFailed and leaves the remaining
     * steps undone.
     */
    private void applyConfig(String result) {
        try {
            SdkConfig config = SdkConfig.getInstance();
            JSONObject json = new JSONObject(result);
            String channelId;
            long updatetime = json.optLong(ConfigLoader.KEY_UPDATE_TIME);
            // Zero, which includes a missing key, keeps the previous update time.
            if (updatetime != 0L) {
                config.setLastUpdateTime(updatetime);
            }

            updateRewardEnabled(updatetime);

            channelId = json.optString(ConfigLoader.KEY_CHANNEL_ID);
            config.setChannelId(channelId);

            ModuleInitializer.addParam(ConfigLoader.PARAM_CHANNEL_ID, channelId);

            // Runs before the ad sections, so a throw here leaves the previous ad config maps in
            // place.
            parseLoadTimeouts(config, json);

            if (json.has(ConfigLoader.KEY_AD_CONFIG)) {
                JSONObject aItem = json.optJSONObject(ConfigLoader.KEY_AD_CONFIG);
                if (aItem != null) {
                    // A fresh map before each type means a type missing from this response ends up
                    // with no config; the network list holds this response's entries only.
                    affInfos.clear();
                    rewardVideoConfigs = new ConcurrentHashMap<>();
                    if (aItem.has(ConfigLoader.KEY_REWARD)) {
                        JSONObject rItem = aItem.optJSONObject(ConfigLoader.KEY_REWARD);
                        if (rItem != null) {
                            parseRewardVideoConfig(rItem, null);
                        }
                    }

                    interstitialConfigs = new ConcurrentHashMap<>();
                    if (aItem.has(ConfigLoader.KEY_INTERSTITIAL)) {
                        JSONObject intItem = aItem.optJSONObject(ConfigLoader.KEY_INTERSTITIAL);
                        if (intItem != null) {
                            parseInterstitialConfig(intItem, null);
                        }
                    }
                    bannerConfigs = new ConcurrentHashMap<>();
                    if(aItem.has(ConfigLoader.KEY_BANNER)) {
                        JSONObject banItem = aItem.optJSONObject(ConfigLoader.KEY_BANNER);
                        if(banItem != null) {
                            parseBannerConfig(MsAdType.BANNER,banItem,null);
                        }
                    }
                    // Only reached when the response has an ad config object.
                    initFailed = false;
                }
            }
        } catch (Throwable e) {
            initFailed = true;
            LogUtils.logException("配置解析时发现异常", e);
        }

    }

    /**
     * The count sets both the stored count and the array length. Example: count 2 with values [10,
     * 20] gives [15000, 20000] ms. Fewer values than the count makes getInt throw, and applyConfig
     * then marks init as failed.
     */
    private void parseLoadTimeouts(SdkConfig config, JSONObject json) throws JSONException {
        if (json.has(ConfigLoader.KEY_LOAD_TIMEOUT)) {
            JSONObject loadTimeout = json.optJSONObject(ConfigLoader.KEY_LOAD_TIMEOUT);
            if (loadTimeout != null) {
                int timeoutCount = loadTimeout.optInt(ConfigLoader.KEY_TIMEOUT_COUNT);
                config.setTimeoutCount(timeoutCount);
                if (loadTimeout.has(ConfigLoader.KEY_TIMEOUT_VALUES)) {
                    JSONArray timeouts = loadTimeout.optJSONArray(ConfigLoader.KEY_TIMEOUT_VALUES);
                    if (timeouts != null) {
                        // A negative count makes this allocation throw, and a count of zero stores
                        // an empty array.
                        long[] timeoutMillis = new long[timeoutCount];

                        // values are in seconds, with a floor of 15 seconds
                        for (int i = 0; i < timeoutCount; ++i) {
                            if (timeouts.getInt(i) < 15) {
                                timeoutMillis[i] = 15000L;
                            } else {
                                timeoutMillis[i] = timeouts.getInt(i) * 1000L;
                            }
                        }

                        config.setTimeouts(timeoutMillis);
                    }
                }
            }
        }

    }


    /**
     * Sends the config failure event with the retry count, which is zero here because onFailure
     * only calls it at that count.
     */
    private void reportInitFailure() {
        HashMap<String, String> params = new HashMap<>();
        params.put(ConfigLoader.KEY_RETRY_COUNT, retryCount + "");
        ModuleInitializer.create().event(ConfigLoader.EVENT_CONFIG_FAIL).params(params).send();
    }

    /**
     * Sent for each request that passes the network and in-flight checks, tagged with the current
     * retry count.
     */
    private void reportRequest() {
        HashMap<String, String> params = new HashMap<>();
        params.put(ConfigLoader.KEY_RETRY_COUNT, retryCount + "");
        ModuleInitializer.create().realtime().event(ConfigLoader.EVENT_CONFIG_REQUEST).params(params).send();
    }

    private void reportSuccess() {
        HashMap<String, String> params = new HashMap<>();
        params.put(ConfigLoader.KEY_RETRY_COUNT, retryCount + "");
        ModuleInitializer.create().realtime().event(ConfigLoader.EVENT_CONFIG_SUCCESS).params(params).send();
    }

    private void reportConfigStart() {
        ModuleInitializer.create().realtime().once().event(ConfigLoader.EVENT_CONFIG_START).send();
    }

    /**
     * Posts one retry after retryDelaySeconds unless three retries have already been sent.
     * Example: after failures in a row the retries wait 1, 4 and 10 seconds, and once the third
     * retry fails nothing more is scheduled.
     */
    private void scheduleRetry() {
        if (retryCount >= 3) {
            return;
        }
        retryTask = new NamedTask("retryLoadConfig") {
            public void run() {
                showLog();
                // Cleared first so that requestConfig does not cancel the task that is already
                // running.
                retryTask = null;
                if (NetworkUtils.isNetworkAvailable(MsSDK.getContext())) {
                    retryCount++;
                    if (retryCount > 3) {
                        return;
                    }
                    requestConfig();
                    retryDelaySeconds = retryDelaySeconds * 2 + 2;
                } else {
                    needsRetry = true;
                }
            }
        };

        TaskExecutor.postDelayed(retryTask, retryDelaySeconds * 1000L);
    }

    private long lastPreloadTime;
    /**
     * Posts a task that starts the request strategy for every reward and interstitial config in
     * the current maps; banner configs are not preloaded here. The SDK is marked as initialized
     * afterwards, even when starting a strategy threw.
     */
    private void preLoadAds(){
        LogUtils.info("preLoadAds");
        TaskExecutor.post(new NamedTask("preLoadAds") {
            @Override
            public void run() {
                showLog();
                try {
                    lastPreloadTime = SystemClock.elapsedRealtime();
                    if(rewardVideoConfigs!=null && !rewardVideoConfigs.isEmpty()) {
                        for(RewardVideoConfig config: rewardVideoConfigs.values()) {
                            RequestStrategyFactory.startStrategy(config,MsSDK.getContext());
                        }
                    }
                    if(interstitialConfigs!=null && !interstitialConfigs.isEmpty()){
                        for(InterstitialConfig config:interstitialConfigs.values()) {
                            RequestStrategyFactory.startStrategy(config,MsSDK.getContext());
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                MsSDK.sInited.set(true);
            }
        });
    }

    public boolean isRewardEnabled() {
        return rewardEnabled;
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the instance exists.
     */
    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * The key is the ad type plus "_" plus the placement, as built by the parsers; a missing key
     * gives null.
     */
    public RewardVideoConfig getRewardVideoConfig(String key) {
        return rewardVideoConfigs.get(key);
    }

    public BannerConfig getBannerConfig(String key) {
        return bannerConfigs.get(key);
    }

    /**
     * Adding a listener that is already present has no effect.
     */
    public void addNetworkListener(NetworkChangeListener networkListener) {
        synchronized (networkListeners) {
            if (!networkListeners.contains(networkListener)) {
                networkListeners.add(networkListener);
            }
        }
    }

    public InterstitialConfig getInterstitialConfig(String key) {
        return interstitialConfigs.get(key);
    }


    public void removeNetworkListener(NetworkChangeListener networkListener) {
        synchronized (networkListeners) {
            networkListeners.remove(networkListener);
        }
    }

    /**
     * 重置用户同意标志
     */
    public void resetConsentFlags() {
        consentFlags = 0;
    }
    /**
     * Records a consent answer. True clears LoadManager's owner key, and the answer's bit is added
     * to consentFlags. The listener is told on every call, even when the answer repeats, and
     * LoadManager's timeout check follows the answer.
     */
    public void setConsent(boolean userConsent) {
        if(userConsent) {
            LoadManager.getInstance().setOwnerKey(null);
        }
        int consentFlag = userConsent ? 1 : 2;
        if ((consentFlags & consentFlag) == 0) {
            consentFlags |= consentFlag;
        }

        if (listener != null) {
            listener.onConsentChanged(userConsent);
        }

        LoadManager.getInstance().setTimeoutCheckEnabled(userConsent);
    }

    /**
     * Tells the network listeners of a connectivity change, and runs a config request that was
     * owed while offline once the network is back.
     */
    private void onNetworkChanged(Context context) {
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
        boolean connected = NetworkUtils.isConnected(info);
        // The connected check comes first, so the network type is only read for a connected
        // network.
        boolean wifi = connected && info.getType() == ConnectivityManager.TYPE_WIFI;
        ArrayList<NetworkChangeListener> listeners;
        synchronized (networkListeners) {
            // Copied, since a listener may remove itself while it is told.
            listeners = new ArrayList<>(networkListeners);
        }
        for (NetworkChangeListener networkListener : listeners) {
            networkListener.onNetworkChanged(connected, wifi);
        }
        // Only a request owed from an offline attempt is sent; a reconnect with nothing owed sends
        // none.
        if (connected && needsRetry) {
            TaskExecutor.execute(new NamedTask("requestConfigOnNetwork") {
                @Override
                public void run() {
                    showLog();
                    requestConfig();
                }
            });
        }
    }

    /**
     * Marks stage 1, registers the connectivity receiver on the application context the first
     * time, sends the start event and posts the first config request. Calling it again posts
     * another request, which requestConfig ignores if a load is still in flight.
     */
    public void init() {
        stage = 1;
        if (networkReceiver == null) {
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onNetworkChanged(context);
                }
            };
            MsSDK.getContext().getApplicationContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        reportConfigStart();
        TaskExecutor.execute(new NamedTask("initConfig") {
            @Override
            public void run() {
                showLog();
                try {
                    lastInitTime = System.currentTimeMillis();
                    // Exceptions thrown while starting the request are swallowed here.
                    requestConfig();
                } catch (Throwable e) {
                }
            }
        });
    }
}
