/*
 * Singleton that starts the analytics SDK and holds its shared state: the SdkConfig, the SQLite
 * event database, the sync scheduler, a background Handler and the NetworkManager. start() opens
 * the database and calls initSdk, which resets event send state, starts services, schedules a sync
 * and sends an init request. That request's reply, success or failure, leads to fetching the
 * advertising id and then to a user id request. The user id result flows through setUserId to
 * waiting GetUerIdListener callbacks and the InitListener, and on success the stored tokens are
 * sent and buffered events are replayed. Events pass through cacheOrSend, which holds them in
 * memory until initialized is true, while remote config from the init reply fills config.cacheMap
 * for isAdTypeEnabled.
 */
package app.controller;

import app.request.NetworkManager;
import app.request.ResponseListener;
import app.core.service.ServiceManager;
import app.data.store.Storage;
import app.data.db.Database;
import app.data.db.SqliteDatabase;
import app.sync.Lifecycle;
import app.sync.Scheduler;
import app.sync.impl.scheduler.DefaultScheduler;
import app.registry.StringRegistry;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import analytics.abtest.AbTestService;
import analytics.deeplink.DeeplinkService;

import com.aly.analysis.basicdata.conversion.AFConversionDataResultListener;
import com.aly.analysis.basicdata.payuserlayer.PayUserLayerDataListener;
import com.aly.analysis.basicdata.useradlayer.UserAdLayerDataListener;
import com.aly.analysis.sdk.api.ALYSDKConstant;
import com.aly.analysis.sdk.api.GetUerIdListener;
import com.aly.analysis.sdk.api.InitListener;
import com.aly.analysis.sdk.api.SdkApi;
import com.aly.analysis.utils.DeviceUtils;
import org.brironor.base.lib.utils.Logger;
import com.aly.analysis.utils.MapUtils;
import com.aly.analysis.utils.PrefUtils;
import com.aly.analysis.utils.ServiceStarter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tracker.sdk.core.event.PendingEvent;
import tracker.sdk.core.event.PendingEventConverter;
import org.brironor.db.lib.order.DBOrderType;
import tracker.sdk.core.db.task.DbTask;
import tracker.sdk.core.db.task.DbTaskFactory;
import tracker.sdk.core.db.task.EventType;

public class AnalysisController implements Storage, Lifecycle {

    /**
     * Limit for pendingEvents. Once the buffer holds more than this, cacheOrSend drops the 7
     * oldest events before adding the new one.
     */
    private static final int MAX_CACHE_SIZE = 512;
    private AFConversionDataResultListener conversionListener;
    private InitListener initListener;

    /**
     * Becomes true only at the end of a start() that threw nothing. It blocks repeated starts and
     * decides whether cacheOrSend buffers an event or writes it.
     */
    private boolean initialized;
    /**
     * Time of the last sync let through by triggerThrottledSync. The value 0 means no sync has
     * gone through yet.
     */
    private long lastCallTime;
    /**
     * In-memory privacy opt-out. It is read together with the persisted flag, so either one
     * disables privacy info.
     */
    private boolean privacyDisabled;
    private SdkConfig config = new SdkConfig();
    private Context context;
    private Database database = new SqliteDatabase();
    private Scheduler scheduler = new DefaultScheduler();
    /**
     * Handler on the background thread created in setupContext. It is null until start has run.
     */
    private Handler handler;
    /**
     * Created lazily by initSdk or by whichever listener or token setter runs first.
     */
    private NetworkManager requestManager;

    /**
     * Callers of getUserId waiting for an id. The list is emptied after each success or failure
     * notification, and its copy-on-write type lets the notify loops iterate over a snapshot.
     */
    private List<GetUerIdListener> userIdListeners = new CopyOnWriteArrayList<>();
    /**
     * Events received before initialization, kept in arrival order and replayed after a user id is
     * obtained.
     */
    private Vector<PendingEvent> pendingEvents = new Vector<PendingEvent>(10);

    /**
     * Holder idiom: the JVM builds the instance lazily and thread-safely on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        private static final AnalysisController instance = new AnalysisController();
    }

    public static final AnalysisController getInstance() {
        return SingletonHolder.instance;
    }

    private AnalysisController() {
    }

    /**
     * Only the first start that completes has any effect. Any throwable is swallowed and
     * initialized stays false, so events keep being buffered in memory.
     */
    public void start(Context context,
                       String appKey, String appSecret,
                       boolean isDebug,final InitListener listener) {
        if (initialized) {
            return;
        }

        try {
            // This must run first so that this.context holds the application context before
            // database.open uses it.
            setupContext(context);

            initListener = listener;
            ALYSDKConstant.TEST_MODE = isDebug;

            config.appSecret = appSecret;
            config.appKey = appKey;
            database.open(this.context, StringRegistry.DB_NAME_PREFIX + DeviceUtils.getAppTag(this.context) + ".db", 4);
            // Registers this controller as the Storage behind the events table.
            database.bind(StringRegistry.TABLE_EVENTS, this);

            initSdk(initListener);
            // This is set even when initSdk returns early for lack of network, because that early
            // return is normal and not a throw.
            initialized = true;
        } catch (Throwable th) {
        }
    }

    private void setupContext(Context context) {
        try {
            this.context = context.getApplicationContext();
            HandlerThread handlerThread = new HandlerThread("analysis_controller");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());

            // The scheduler receives this controller through the Lifecycle interface.
            scheduler.registerLifecycle(this);

            // Preferences must be ready before initSdk reads the privacy flag, session start and
            // CI values.
            if (!PrefUtils.isInitialized())
                PrefUtils.init(this.context);
        } catch (Throwable th) {
        }
    }

    private void initSdk(InitListener initListener) {
        if (!StringRegistry.loadAllSettings()) {
            Logger.logDebug("freshValues failed, exist empty values.");
        }

        // ServiceStarter runs on its own short-lived thread, so start does not wait for it.
        runInBackground();

        resetSendState();

        if (!ServiceManager.getInstance().isRunning()) {
            ServiceManager.getInstance().start(context);
        }

        // A flag persisted by an earlier disablePrivacyInfo survives restarts.
        config.privacyDisabled = privacyDisabled || PrefUtils.getInt(StringRegistry.KEY_PRIVACY_DISABLED) == 1;

        if (ALYSDKConstant.DEBUG) {
            Logger.logDebug("===> xxx customerid: " + config.customerId);
            Logger.logDebug("===> xxx customerid: " + config.customerId);
            Logger.logDebug("===> xxx disableAccessPrivacyInfo: " + privacyDisabled);
            Logger.logDebug("===> xxx disableAccessPrivacyInfo: " + privacyDisabled);
        }

        config.platformType = DeviceUtils.getPlatformType(context);
        config.sessionStartTime = PrefUtils.getLong(StringRegistry.KEY_SESSION_START);

        // Ensures a non-empty CI value is stored on first start.
        if (TextUtils.isEmpty(PrefUtils.getString(StringRegistry.KEY_CI))) {
            PrefUtils.setString(StringRegistry.KEY_CI, "_CI");
        }
        scheduler.scheduleSync();

        if (requestManager == null) {
            requestManager = new NetworkManager();
        }

        // Without network, no init or user id request is sent, and every waiter and the
        // InitListener get a failure reading "no network".
        if (!isNetworkAvailable()) {
            getInstance().setUserId("", "no network");
            return;
        }
        // Both branches release the init request and go on to fetch the advertising id. Only a
        // successful reply is saved as remote config.
        requestManager.requestInit(new ResponseListener() {
            @Override
            public void onSuccess(String response, int statusCode) {
                requestManager.finishInitRequest();

                getInstance().saveRemoteConfig(response);

                DeviceUtils.fetchUserId(context, new UserIdHandler(initListener));
            }

            @Override
            public void onFailure(String error, int statusCode) {
                requestManager.finishInitRequest();

                DeviceUtils.fetchUserId(context, new UserIdHandler(initListener));
            }
        });
    }

    /**
     * Receives the advertising id, then asks the server for the user id and completes
     * initialization around the answer.
     */
    class UserIdHandler implements DeviceUtils.UserIdCallback {
        private InitListener listener;

        public UserIdHandler(InitListener listener) {
            this.listener = listener;
        }

        @Override
        public void onUserIdReceived(String advertisingId) {
            // The advertising id is stored before the network check, so it is kept even when no
            // request follows.
            config.advertisingId = advertisingId;
            if (!AnalysisController.this.isNetworkAvailable()) {
                getInstance().setUserId("", "no network");
                return;
            }
            requestManager.requestUserId(new ResponseListener() {
                       @Override
                       public void onSuccess(String response, int statusCode) {
                           if (ALYSDKConstant.DEBUG) Logger.logDebug("UserId onHttpRequestCompleted: " + response);
                           requestManager.finishUserIdRequest();
                           // An empty response is skipped: no user id is set and no listener is
                           // called.
                           if (!TextUtils.isEmpty(response)) {
                               try {
                                   JSONObject uobj = new JSONObject(response);
                                   // getBoolean throws when the key is missing, which sends
                                   // control to the catch and reports a "json has error" failure.
                                   if (uobj.getBoolean(StringRegistry.JSON_SUCCESS)) {
                                       String userId = uobj.getString(StringRegistry.JSON_USER_ID);

                                       Context c = AnalysisController.getInstance().getContext();
                                       // broadcast the received user id inside this app
                                       c.sendBroadcast(new Intent(StringRegistry.ACTION_USER_ID).setPackage(c.getPackageName()).putExtra(StringRegistry.EXTRA_USER_ID, userId));

                                       if (!PrefUtils.isInitialized()) {
                                           PrefUtils.init(c);
                                       }
                                       // This runs before afterUserIdSuccess, so config.userId is
                                       // already filled when that method passes it to the
                                       // listener.
                                       AnalysisController.getInstance().setUserId(userId,"");

                                       int code = uobj.getInt(StringRegistry.JSON_CODE);
                                       // Stores "1" when the reply code is 200 and "0" for any
                                       // other code.
                                       PrefUtils.setString(StringRegistry.KEY_CODE_OK, code == 200 ? "1" : "0");

                                       SdkApi.trackEvent(StringRegistry.EVENT_USER_ID, StringRegistry.VALUE_USER_ID_SUCCESS);
                                       afterUserIdSuccess();
                                   } else {
                                       getInstance().setUserId("", "json has error");
                                       SdkApi.trackEvent(StringRegistry.EVENT_USER_ID, StringRegistry.VALUE_USER_ID_FAIL);
                                   }
                               } catch (Exception e) {
                                   getInstance().setUserId("", "json has error : " + e.getMessage());
                                   e.printStackTrace();
                               }
                           }
                       }

                       @Override
                       public void onFailure(String error, int statusCode) {
                           requestManager.finishUserIdRequest();
                           if (ALYSDKConstant.DEBUG) Logger.logDebug("UserId onHttpRequestFail: " + error);
                           getInstance().setUserId("", error);
                       }
                   }
            );
        }

        /**
         * Resends tokens that were set before a user id existed, then runs the main-process-only
         * steps and replays buffered events.
         */
        private void afterUserIdSuccess() {
            if (ALYSDKConstant.DEBUG) Logger.logDebug("===> afterGetUserIdSuccess");
            if (!TextUtils.isEmpty(config.pushToken))
                setDeviceToken(config.pushToken);
            if (!TextUtils.isEmpty(config.uninstallToken))
                setUninstallToken(config.uninstallToken);

            // The InitListener callback and the session refresh happen only in the main process,
            // while event replay happens in every process.
            if (DeviceUtils.isMainProcess(AnalysisController.this.context)) {
                if (listener != null) {
                    String receiveReferrer = PrefUtils.getString(StringRegistry.KEY_RECEIVE_REFERRER);
                    String userId = config.userId;
                    if (ALYSDKConstant.DEBUG) {
                        Logger.logDebug("===> SQL_KEY_RECEIVE_REFFER: " + receiveReferrer);
                        Logger.logDebug("===> userId: " + userId);
                    }
                    listener.doBackgroundOnInting(receiveReferrer, userId);
                }

                if (isSessionExpired()) {
                    SdkApi.refreshSession();
                }
            }
            // replay events queued before initialization
            if (pendingEvents.size() > 0) {
                try {
                    // Takes a snapshot, then clears the buffer. Each event passes through
                    // cacheOrSend again, so if initialized is still false it is buffered again
                    // rather than lost.
                    Vector<PendingEvent> temp = new Vector<>(pendingEvents);
                    pendingEvents.clear();
                    int size = temp.size();
                    while (size > 0) {
                        getInstance().cacheOrSend(temp.remove(0));
                        size--;
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Example: with 513 events buffered, 7 are removed, leaving 506, and the new event makes 507.
     * At exactly 512 nothing is removed, so the buffer can reach 513.
     */
    public void cacheOrSend(PendingEvent data) {
        if (data == null) return;
        if (database == null || !initialized) {
            if (pendingEvents.size() > MAX_CACHE_SIZE) {
                for (int i = 1; i < 8; i++) {
                    pendingEvents.remove(0);
                }
            }
            pendingEvents.add(data);
            return;
        }

        // Once initialized, each event becomes a database task.
        database.execute(PendingEventConverter.toDbTask(data));
    }

    /**
     * Sets the flag in memory, in config and in preferences, so the opt-out holds for this run and
     * for later starts.
     */
    public void disablePrivacyInfo() {
        privacyDisabled = true;
        if (getInstance().getConfig() != null) {
            getInstance().getConfig().privacyDisabled = true;
        }
        PrefUtils.putInt(StringRegistry.KEY_PRIVACY_DISABLED, 1);
    }

    public boolean isPrivacyInfoDisabled() {
        return privacyDisabled || PrefUtils.getInt(StringRegistry.KEY_PRIVACY_DISABLED) == 1;
    }

    /**
     * The listener is registered even before start has created the NetworkManager.
     */
    public void setPayUserLayerListener(PayUserLayerDataListener listener) {
        if (listener == null) return;
        if (requestManager == null) {
            requestManager = new NetworkManager();
        }
        requestManager.registerPayUserLayerListener(listener);
    }

    public void setUserAdLayerListener(UserAdLayerDataListener listener) {
        if (listener == null) return;
        if (requestManager == null) {
            requestManager = new NetworkManager();
        }
        requestManager.registerUserAdLayerListener(listener);
    }

    public void registerDataListener(String query, AbTestService listener) {
        if (listener == null) return;
        requestManager.registerAbTestListener(query, listener);
    }

    public void registerConversionListener(String query, DeeplinkService listener) {
        if (listener == null) return;
        if (requestManager == null) {
            requestManager = new NetworkManager();
        }
        requestManager.registerDeeplinkListener(query, listener);
    }

    /**
     * Answers at once from config or from the stored id. Otherwise the listener waits, once only
     * even if passed twice, until setUserId reports a success or failure.
     */
    public void getUserId(GetUerIdListener lis) {
        if (lis == null) {
            return;
        }

        if (!TextUtils.isEmpty(config.userId)) {
            lis.onSuccess(config.userId);
        } else {
            if (!TextUtils.isEmpty(PrefUtils.getString(StringRegistry.KEY_USER_ID))) {
                lis.onSuccess(PrefUtils.getString(StringRegistry.KEY_USER_ID));
            } else {
                synchronized (userIdListeners) {
                    if (!userIdListeners.contains(lis)) {
                        userIdListeners.add(lis);
                    }
                }

                // Before start, requestManager may be null. The listener is still queued and is
                // answered by the next setUserId.
                if (requestManager != null) {
                    requestManager.fetchUserId(lis);
                }
            }
        }
    }

    public void removeUserIdListener(GetUerIdListener lis) {
        if (lis == null) {
            return;
        }
        if (userIdListeners.size() > 0) {
            synchronized (userIdListeners) {
                if (userIdListeners.contains(lis)) {
                    userIdListeners.remove(lis);
                }
            }
        }
        // Pending user id requests are cleared even when other listeners remain registered.
        if (requestManager != null) {
            requestManager.clearUserIdRequests();
        }
    }

    public void setCustomerId(String customerId) {
        // An empty id is ignored and leaves any earlier customer id in place.
        if (TextUtils.isEmpty(customerId)) {
            Logger.logInfo("customerId is empty");
            return;
        }
        config.customerId = customerId;
    }

    public SdkConfig getConfig() {
        return config;
    }

    public Context getContext() {
        return context;
    }

    private void runInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ServiceStarter.start(context);
            }
        }).start();
    }

    /**
     * Rewrites any event row whose sendState is not '1' or whose failtime is nonzero to sendState
     * '1' and failtime 0. Rows left from before this start therefore begin in a uniform state.
     */
    private void resetSendState() {
        enqueueTask(DbTaskFactory.createTask("UPDATE " + StringRegistry.TABLE_EVENTS + " set sendState='1',failtime=0 WHERE sendState!='1' OR failtime!=0", DBOrderType.BOrderTypeResetSendState));
    }

    public void setDeviceToken(String deviceToken) {
        if(requestManager ==null)
            requestManager =new NetworkManager();
        requestManager.updateDeviceToken(deviceToken);
    }

    public void setUninstallToken(String uninstallToken) {
        if(requestManager ==null)
            requestManager =new NetworkManager();
        requestManager.updateUninstallToken(uninstallToken);
    }

    /**
     * A non-empty userId is a success: it is stored in config and preferences, waiters and the
     * scheduler are told, and the InitListener gets true. Otherwise the error is reported as a
     * failure.
     */
    public void setUserId(String userId, String error) {
        if (!TextUtils.isEmpty(userId)) {
            config.userId = userId;
            PrefUtils.setString(StringRegistry.KEY_USER_ID, userId);
            notifyUserIdSuccess(userId);
            scheduler.notifyUserIdChanged();
            if (initListener != null) {
                initListener.doSomethingAfterInit(true, userId);
            }
        } else {
            if (TextUtils.isEmpty(error))
                error = "setUserId error";
            Logger.logInfo("===> setUserId error: " + error);
            notifyUserIdFail(error);
            if (initListener != null) {
                initListener.doSomethingAfterInit(false, error);
            }
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void recordSessionStart() {
        if (config != null) {
            PrefUtils.putLong(StringRegistry.KEY_SESSION_START, System.currentTimeMillis());
            config.sessionStartTime = System.currentTimeMillis();
        }
    }

    /**
     * A zero start time means no session was recorded: one is started now and the call reports
     * expired. Before initialization the answer is always false.
     */
    public boolean isSessionExpired() {
        if (config != null &&
                initialized) {

            if (config.sessionStartTime == 0) {
                recordSessionStart();
                return true;
            }

            // just under six hours
            if ((System.currentTimeMillis() - config.sessionStartTime) >
                    21595000L) {
                return true;
            }
        }
        return false;
    }

    public void enqueueTask(DbTask task) {
        if (task == null) {
            return;
        }

        if (database != null) {
            database.execute(task);
        }
    }

    @Override
    public boolean hasUserId() {
        return !TextUtils.isEmpty(getConfig().userId);
    }

    @Override
    public boolean isNetworkAvailable() {
        // Without a context, the network is assumed to be available.
        return context != null ? DeviceUtils.isNetworkAvailable(context) : true;
    }

    @Override
    public void triggerThrottledSync(final String reason) {
        // Example: with the last sync at 1000, a call at 1008 is dropped and a call at 1012 goes
        // through. The first call always passes because lastCallTime starts at 0.
        if (lastCallTime > 0 && System.currentTimeMillis() - lastCallTime < 12) {
            return;
        }

        lastCallTime = System.currentTimeMillis();
        if (scheduler != null) {
            scheduler.scheduleSync();
        }
    }

    public void fetchConversionData(String query, AFConversionDataResultListener listener) {
        if (listener == null) return;
        requestManager.fetchConversionData(query, listener);
    }

    /**
     * The map is turned into a query string that keys the conversion data request, and an empty
     * map sends nothing.
     */
    public void getConversionData(Map<String, Object> conversionData, AFConversionDataResultListener listener) {
        if (conversionData == null || conversionData.isEmpty()) {
            Logger.logInfo("conversionData should not be null or empty");
            return;
        }
        String query = MapUtils.toQueryString(conversionData);
        fetchConversionData(query, listener);
    }

    public void getConversionDataAsync(Map<String, Object> conversionData, DeeplinkService listener){
        if (conversionData == null || conversionData.isEmpty()) {
            Logger.logInfo("conversionData should not be null or empty");
            return;
        }
        String query = MapUtils.toQueryString(conversionData);
        registerConversionListener(query,listener);
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void enqueueEvent(EventType event, Object payload) {
        if (database != null) {
            database.execute(DbTaskFactory.createEvent(event, payload));
        }
    }

    public void notifyUserIdSuccess(String userId) {
        // Listeners are called with a snapshot of the list and then removed, so each one is
        // answered at most once. An empty id leaves them queued.
        if (userIdListeners.size() <= 0) return;

        if (!TextUtils.isEmpty(userId)) {
            for (GetUerIdListener lis : userIdListeners) {
                lis.onSuccess(userId);
            }
            userIdListeners.clear();
        }
    }

    public void notifyUserIdFail(String error) {
        if (userIdListeners.size() <= 0) return;

        if (!TextUtils.isEmpty(error)) {
            for (GetUerIdListener lis : userIdListeners) {
                lis.onFail(error);
            }
            userIdListeners.clear();
        }
    }

    /**
     * The cache is replaced only when the reply parses. On an exception the previous cacheMap
     * stays as it was.
     */
    public void saveRemoteConfig(String response) {
        if (TextUtils.isEmpty(response) || "null".equals(response)) {
            return;
        }

        try {
            JSONObject remoteCfgData = new JSONObject(response);

            // optString yields an empty string for missing keys, so an absent ad networks entry
            // gives an empty map.
            String sessionTimeout = remoteCfgData.optString(StringRegistry.JSON_SESSION_TIMEOUT);
            String adnet = remoteCfgData.optString(StringRegistry.JSON_AD_NETWORKS);

            if (config.cacheMap == null) {
                config.cacheMap = new ConcurrentHashMap<>();
            }

            Map<String, JSONObject> adn = parseJsonToMap(adnet);
            // Clear and put happen under one lock, so after each successful parse the cache holds
            // exactly these two entries.
            synchronized (config.cacheMap) {
                config.cacheMap.clear();
                config.cacheMap.put(StringRegistry.KEY_SESSION_TIMEOUT, sessionTimeout);
                config.cacheMap.put(StringRegistry.KEY_AD_NETWORKS, adn);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Maps each top-level key to its value reparsed as a JSONObject. A value that is not an object
     * throws on reparse and is skipped, and the other keys are kept.
     */
    private Map<String, JSONObject> parseJsonToMap(String adn) {
        Map<String, JSONObject> map = new ConcurrentHashMap<String, JSONObject>();
        if (TextUtils.isEmpty(adn)) {
            return map;
        }

        try {
            JSONObject jsobj = new JSONObject(adn);
            Iterator<String> it = jsobj.keys();
            while (it.hasNext()) {
                String key = it.next();
                String json = jsobj.get(key).toString();
                try {
                    map.put(key, new JSONObject(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Accepts keys of 1 to 128 characters made only of printable ASCII (32 to 126). For example,
     * "banner" passes and a key containing a tab (9) fails.
     */
    private boolean isValidKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        int len = key.length();
        if (len > 128) {
            if (ALYSDKConstant.DEBUG) {
                Logger.logDebug("the key's length: " + len);
            }
            return false;
        }
        char[] ch = key.toCharArray();
        for (char c : ch) {
            if (c < 32 || c >= 127) {
                if (ALYSDKConstant.DEBUG) {
                    Logger.logDebug("the key invalid char: " + c);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Invalid keys are reported as disabled. Otherwise an ad type is disabled only when its remote
     * entry exists and its enabled flag is not "1". A missing cache, a missing entry or a
     * non-object entry all count as enabled.
     */
    public boolean isAdTypeEnabled(String adType) {
        if (!isValidKey(adType)) {
            return false;
        }

        if (config != null && config.cacheMap != null) {
            Object adnet = config.cacheMap.get(StringRegistry.KEY_AD_NETWORKS);
            if (adnet != null && adnet instanceof Map) {
                Map<String, JSONObject> adn = (Map<String, JSONObject>) adnet;
                if (adn.containsKey(adType)) {
                    Object obj = adn.get(adType);
                    if (obj instanceof JSONObject) {
                        JSONObject jsobj = (JSONObject) obj;
                        String flags = jsobj.optString(StringRegistry.KEY_AD_ENABLED);

                        // optString returns an empty string when the flag is absent, so an entry
                        // without the flag counts as disabled.
                        return flags != null ? flags.equals("1") : true;
                    }
                }
            }
        }

        return true;
    }

    public String getCustomerId() {
        return config.customerId;
    }

}
