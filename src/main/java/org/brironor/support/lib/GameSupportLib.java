/*
 * Bridges a Cocos2d-x game, its Lua scripts and the platform SDKs through static methods and
 * shared static state. Lua calls the public methods to reach billing, ads, analytics, sharing and
 * device data, and the host activity forwards its lifecycle callbacks so those SDKs pause, resume
 * and tear down together. Startup runs in a fixed order: onActivityCreate calls doInitOnCreate,
 * which starts the pre-check request and timer, and Lua later calls initAsyn, which measures how
 * long that took. The pre-check reply and the timer share checkApiHandle, delayedCheck,
 * initialized and sslErrorMsg to decide whether to show a restart dialog that wipes downloaded
 * resources. Layout sizes and orientation changes are held in fields until Lua can receive them.
 */
package org.brironor.support.lib;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import net.jalvovia.HttpUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxHttpURLConnection;
import org.brironor.base.lib.network.monitor.GameNetWorkMonitor;
import org.brironor.base.lib.task.DelayedRunnable;
import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.base.lib.utils.DeviceInfo;
import org.brironor.base.lib.utils.DiskSpaceUtils;
import org.brironor.base.lib.utils.FileUtils;
import org.brironor.base.lib.utils.KeyValueStore;
import org.brironor.base.lib.utils.LibUtils;
import org.brironor.base.lib.utils.Logger;
import org.brironor.base.lib.utils.NetUtils;
import org.brironor.base.lib.utils.NotificationHelper;
import org.brironor.base.lib.utils.ReportParams;
import org.brironor.sdk.ad.AdFacade;
import org.brironor.sdk.alarm.AlarmScheduler;
import org.brironor.sdk.alarm.RemindReceiver;
import org.brironor.sdk.analytics.AlyAnalyticsHelper;
import org.brironor.sdk.analytics.AppsFlyerHelper;
import org.brironor.sdk.analytics.ThinkingAnalytics;
import org.brironor.sdk.consent.ConsentManager;
import org.brironor.sdk.firebase.FirebaseManager;
import org.brironor.sdk.review.InAppReview;
import org.brironor.sdk.share.FacebookShare;
import org.brironor.sdk.share.SystemShare;
import org.brironor.support.lib.download.AdEventReporter;
import org.brironor.support.lib.download.AssetDownloader;
import org.brironor.support.lib.download.IconZipDownloader;
import org.brironor.support.lib.download.LuaInvoke;
import org.brironor.support.lib.download.LuaLoginLink;
import org.brironor.support.lib.download.LuaPay;
import org.brironor.support.lib.download.ProtocolDispatcher;
import org.brironor.support.lib.download.SdkInitHelper;
import org.brironor.support.lib.filelog.FileLogger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static and the activity is always fetched through Cocos2dxActivity.getContext(), so
 * every method assumes one game activity per process.
 */
public class GameSupportLib {

    /// .............start: method likes  dynamic proxy
    public static void didRotationScreenTo(int orientation) {
        Logger.logInfo("didRotationScreenTo targetOrientation:"  + GameSupportLib.targetOrientation +  ", now orientation :" + orientation);

        // A rotation is reported only when it matches the orientation asked for in
        // willRotationScreenTo. Clearing the target to 0 means a later configuration change to the
        // same orientation is not reported again. The Lua event carries "2" for portrait and "1"
        // for landscape: willRotationScreenTo(ORIENTATION_PORTRAIT) followed by
        // didRotationScreenTo(ORIENTATION_PORTRAIT) sends {"orientation":"2"}.
        if(GameSupportLib.targetOrientation ==  Configuration.ORIENTATION_PORTRAIT  && Configuration.ORIENTATION_PORTRAIT ==  orientation ) {
            GameSupportLib.targetOrientation = 0;

            // If building the JSON or calling Lua fails, the error is dropped, and because the
            // target is already cleared no retry follows.
            try {
                JSONObject obj = new JSONObject( );
                obj.put("orientation", "2");
                LuaInvoke.invokeLua("did_orientation", obj.toString() );
            }catch (Exception e){

            }

        }else if(GameSupportLib.targetOrientation  == Configuration.ORIENTATION_LANDSCAPE && Configuration.ORIENTATION_LANDSCAPE == orientation ){
            GameSupportLib.targetOrientation = 0;

            try {
                JSONObject obj = new JSONObject( );
                obj.put("orientation", "1");
                LuaInvoke.invokeLua("did_orientation", obj.toString() );
            }catch (Exception e){

            }

        }
    }

    /**
     * The requested orientation stays pending until didRotationScreenTo sees the same value or a
     * new request replaces it.
     */
    public static void willRotationScreenTo(int orientation) {
        GameSupportLib.targetOrientation = orientation;
    }

    public static void confirmSubs(final String skuId) {

        // Despite the name, this asks billing for the purchase state of the sku rather than
        // starting a purchase.
        LuaPay.queryPurchase(skuId);

    }

    public static void setMultipleTouchEnabled(final boolean enabled) {

        // The context is cast straight to the Cocos activity. The null check covers calls made
        // before the activity exists.
        final Cocos2dxActivity activity  = (Cocos2dxActivity)Cocos2dxActivity.getContext() ;

        if(activity != null){
            activity.getGLSurfaceView().setMultipleTouchEnabled( enabled);
        }

    }

    public static void consumeAsync(final String purchaseToken) {
        LuaPay.consumeAsync(purchaseToken);
    }

    public static void setInvokeFunction(final int function) {
        // The function is registered first because reportGameLayout below sends its data through
        // LuaInvoke.
        LuaInvoke.setInvokeFunction(function) ;
        // a layout that came before Lua was ready is handed on now
        reportGameLayout();
    }

    public static void initProduceList(final String skuIds) {
        LuaPay.initProductList(skuIds);
    }

    public static void loginGooglePay(final String inApps,final  String subs) {
        LuaPay.setProductIds(inApps,subs);
    }

    public static void logTrackBack(final String s, final String s2, final String s3) {
        // The first and third strings are sent with the current free and total internal storage,
        // both passed as decimal strings.
        ThinkingAnalytics.trackLuaException(s, s3, getAvailableFreeInternalSpace(), getTotalInternalSpace() );
    }

    public static String getAvailableFreeInternalSpace() {
        // Returns the free bytes of the data partition as a decimal string, so 5368709120 free
        // bytes gives "5368709120".
        return Long.toString(DiskSpaceUtils.queryDataFreeBytes());
    }

    public static String getTotalInternalSpace() {
        return Long.toString(DiskSpaceUtils.getDataTotalBytes());
    }

    public static void initAsyn(final String pid, final String cid, final String taServerUrl, final String taAppId) {
        // Only the first call does any work. Later calls from Lua are ignored because initialized
        // is never reset in this class.
        if(!GameSupportLib.initialized){

            long curTime = System.currentTimeMillis();
            // preCheckStartTime is set by runPreCheck during onActivityCreate, so useTime covers
            // the span from activity creation to Lua's first init call.
            long useTime = curTime - GameSupportLib.preCheckStartTime;

            // The value is kept for the next launch. runPreCheck then waits this many milliseconds
            // plus 3500 before treating Lua as stuck, so 1500 ms here gives a 5000 ms wait next
            // time.
            KeyValueStore.putLong("init_asyn_use_time",useTime);

            Logger.logInfo("====>\u00a0initAsyn called, pid:" + pid +"cid:" + cid + ", taAppId: " + taAppId + ", use time:" + (useTime) );

            GameSupportLib.isResumed = true;
            // Once initialized is true, the delayed pre-check timer no longer shows the restart
            // dialog, and a later SSL handshake error is sent to Lua at once.
            GameSupportLib.initialized = true;

            setProductId(pid);
            setsCid(cid);

            // Identical string literals are interned and compare equal by reference, so only this
            // first branch runs. It sets platform id "a" and starts billing here rather than in
            // doInitOnCreate.
            if ("google" == "google") {
                ThinkingAnalytics.setPlatformId("a");
                LuaPay.initBilling(getContext()) ;

            }else if ("google" == "amazon") {
                ThinkingAnalytics.setPlatformId("z");

            }else if ("google" == "monoco") {
                ThinkingAnalytics.setPlatformId("c");

            }else if ("google" == "aptoide") {
                ThinkingAnalytics.setPlatformId("o");

            }

            // Both analytics SDKs start only now, because they need the product and channel ids
            // that Lua has just passed in.
            AlyAnalyticsHelper.init(Cocos2dxActivity.getContext(), pid ,cid );

            ThinkingAnalytics.init(Cocos2dxActivity.getContext(), taServerUrl , taAppId);
            ThinkingAnalytics.trackLuaInitTime(useTime);
        }
    }

    public static boolean isADReady(int type) {
        // A type of 1 passes true to the ad facade. Every other value, including 0 and negatives,
        // passes false.
        if (type == 1) {
            return AdFacade.isAdReady((Activity) Cocos2dxActivity.getContext(), true);
        }
        return AdFacade.isAdReady((Activity) Cocos2dxActivity.getContext(), false);
    }

    public static void setProductId(final String productId) {
        GameSupportLib.productId = productId;

    }

    public static void setsCid(final String channelId) {
        GameSupportLib.channelId = channelId ;
    }

    public static void cacheCCLog(final String message) {
        FileLogger.log(message);
    }

    public static void setDebugLogLevel(final int level) {
        // Any positive level turns logging on, and zero or a negative level turns it off.
        Logger.setEnabled(level > 0);
    }

    public static void setHttpSSLHandleWay(final int httpSslWay) {
        Logger.logInfo("setHttpSSLHandleWay way:" + httpSslWay );

        GameSupportLib.httpSslWay = httpSslWay ;
        applySslSettings();
    }

    public static String getTADevId() {
        return ThinkingAnalytics.getDeviceId();
    }

    public static String getTADisId() {
        return ThinkingAnalytics.getDistinctId();
    }

    public static String getABString() {
        return ThinkingAnalytics.getAbTestString();
    }

    public static String getALYOpenId() {
        String openId = AlyAnalyticsHelper.getOpenId(getContext()) ;
        // A null open id becomes an empty string, so Lua never receives null from this getter.
        return openId == null ? "" : openId;
    }

    public static String getALYToken() {
        return AlyAnalyticsHelper.getUserId();
    }

    public static int copyToClipboard(final String text) {
        return Cocos2dxHelper.copyToClipboard(text);
    }

    public static String saveImageToGallery(final String imagePath) {
        return LibUtils.saveImageToGallery(getContext(), imagePath) ;
    }

    public static void buySubs(final String skuId, final String orderId, final String source) {
        // The GL view is told to block pause handling before the billing flow starts. buyProduct
        // and loginFB do the same before their flows.
        Cocos2dxGLSurfaceView.setBlockPause(true);
        LuaPay.buySubs(skuId, orderId, source);
    }

    public static void buyProduct(final String skuId, final String orderId, final String source) {

        Cocos2dxGLSurfaceView.setBlockPause(true);
        LuaPay.buyProduct(skuId, orderId, source);
    }

    public static void loginFB() {
        Cocos2dxGLSurfaceView.setBlockPause(true);
        LuaLoginLink.login(getContext());
    }

    public static void openUrl(String url) { LibUtils.openUrl(getContext(),  url); }
    /// .............end: method likes dynamic proxy


    /// .............start: lifecycle callback methods
    public static void onActivityCreate(Activity activity) {
        Logger.logInfo("onActivityCreate, after destory:" + destroyed);

        // This runs first because it starts Lua setup and sets the pre-check start time that
        // initAsyn later measures against.
        doInitOnCreate(activity);

        AdEventReporter.loadAd(activity, "default_il");
        AlyAnalyticsHelper.resetSession(activity);

        // The count only grows here. onActivityResume reads it together with destroyed to detect
        // the activity being created again.
        createCount++;

        // On create, the start flag is true. onActivityPause clears it and onActivityResume sets
        // it again only after the screen went off.
        GameSupportLib.secodeStart = true;

        // The receiver is registered only above API level S, that is from 32 up. The same bound
        // guards the screen-off handling in onActivityResume.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

                screenReceiver = new BroadcastReceiver()
                {
                    public void onReceive(Context context, Intent intent)
                    {
                        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()))
                        {
                            Logger.logInfo("====>\u00a0now Cocos2dxActivity SCREEN_ON");
                        }
                        else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
                        {
                            // The flag is consumed and reset by onActivityResume.
                            GameSupportLib.isScreenOff = true;

                            Logger.logInfo("====>\u00a0now Cocos2dxActivity SCREEN_OFF");
                        }
                    }
                };

                // The receiver is kept in a static field so onActivityDestroy can unregister the
                // same instance.
                activity.registerReceiver( screenReceiver , intentFilter );

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static void onBackPress(Activity activity){
        // The back key is only forwarded to Lua. Nothing here finishes the activity, so Lua
        // decides what back does.
        LuaInvoke.sendKeyBack();
    }

    public static void onActivityDestroy(Activity activity) {
        Logger.logInfo("onActivityDestroy");
        // The monitor is unbound only when it reports a binding, so a destroy without an earlier
        // bind skips it.
        if ( GameNetWorkMonitor.getInstance().isBinded()){
            GameNetWorkMonitor.getInstance().unbindConnectivity( activity );
        }

        LuaPay.onDestroy();

        LuaLoginLink.destroySdk();

        AdFacade.destroy(activity);

        try {
            // Any error while unregistering is ignored so the destroy still reaches the process
            // kill below.
            if (GameSupportLib.screenReceiver != null) {
                activity.unregisterReceiver(GameSupportLib.screenReceiver);
                GameSupportLib.screenReceiver = null;
            }
        } catch (Exception ex) { }
        GameSupportLib.destroyed = true;
        // The process is killed at the end, so every static field in this class starts again from
        // its initial value on the next launch.
        android.os.Process.killProcess(android.os.Process.myPid() ) ;
    }

    public static void onActivityPause(final Activity activity) {
        // Clearing isResumed lets the next onActivityResume run its SDK resume block again.
        GameSupportLib.isResumed = false;
        GameSupportLib.secodeStart = false;
        // The pause time is recorded in epoch milliseconds in a public field.
        GameSupportLib.secodeStartTime = System.currentTimeMillis();

        LuaInvoke.setResumed( false /*bResumed*/);

        LuaPay.onPause();

        AlyAnalyticsHelper.onPause( activity, getPlayerId());

        AdFacade.pause(activity);
        AdEventReporter.onPause(activity);
    }

    public static void onActivityResume(final Activity activity ) {
        // Reminders are disabled while the game is in the foreground, and onActivityStop enables
        // them again.
        RemindReceiver.disabled = true;

        // The block runs once for each pause and resume pair. A second resume without a pause does
        // not resume the SDKs again, and initAsyn also sets the flag.
        if (!isResumed) {

            LuaInvoke.setResumed(true);
            isResumed = true;

            LuaPay.onResume();
            FirebaseManager.prepare(activity);
            AlyAnalyticsHelper.onResume(activity  );

            AdFacade.resume(activity);

            AdEventReporter.onResume(activity );
            IconZipDownloader.retryPendingDownloads();
            AssetDownloader.resumePendingDownloads();

            // A destroy followed by a second create in the same process means the activity was
            // rebuilt. The count is reset to 1 so Lua hears game_oncreate_again only once, 200 ms
            // later on a worker thread.
            if (GameSupportLib.destroyed && GameSupportLib.createCount > 1) {
                GameSupportLib.createCount = 1;
                BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(new Runnable() {
                    public void run() {
                        LuaInvoke.invokeLua("game_oncreate_again", "");
                    }
                }), 200);
            }

            GameSupportLib.destroyed = false;
        }

        // After a pause, secodeStart is false. If the screen went off meanwhile, this resume turns
        // secodeStart back on and clears the screen-off flag, so both are true or false together
        // only for a screen-off cycle.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            if (!GameSupportLib.secodeStart && GameSupportLib.isScreenOff) {
                GameSupportLib.secodeStart = true;
                GameSupportLib.isScreenOff = false;
            }
        }
    }

    public static void onActivityStart(Activity activity) {
        AdFacade.start(activity );
    }

    public static void onActivityStop(final Activity activity) {
        // Reminders are enabled again once the activity is no longer visible.
        RemindReceiver.disabled = false;

        AdFacade.stop(activity );
        AlyAnalyticsHelper.onStop(activity, getPlayerId());
    }

    public static void onActivityRestart(Activity activity ) {
        AdFacade.restart(activity );
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.i("dev_test", "onActivityResult: " +requestCode +" " +resultCode +" "+data);
        // Only results with the billing request code (iapRequestCode) go to billing. Every other
        // request code, including unknown ones, goes to the login handler.
        if( iapRequestCode == requestCode ){
             LuaPay.onActivityResult(requestCode, resultCode, data );

        }else {
             LuaLoginLink.onActivityResult(requestCode, resultCode, data);
        }

    }

    public static void onGetFcmNotificationData(String fcmMsg) {
        ThinkingAnalytics.handleNotificationClick(fcmMsg);
    }

    public static void onGetAppLinkData(final String query, Intent orginalIntent) {
        try {

            // The literal comparison is false, so every call forwards query as a deep link. The
            // other path would pass a non-null intent to billing as a result with request and
            // result code 200.
            if ( "google" == "monoco" || "google" ==  "aptoide" ) {

                if( orginalIntent != null ){
                    LuaPay.onActivityResult( 200, 200, orginalIntent );

                }else {
                     LuaLoginLink.notifyDeepLink(query);
                }

            } else {
                LuaLoginLink.notifyDeepLink(query);
            }

        }catch (Exception e){

        }

    }
    /// .............end: lifecycle callback methods


    /// ............. start: initialization
    private static String productId;
    private static String channelId;
    private static String playerId;
    /**
     * Filled by loadManifestVersion from the writable-path manifest. It stays null if that
     * manifest can't be read.
     */
    private static String manifestVersion = null;
    private static boolean initialized = false;
    /**
     * notchChecked, hasNotch and notchWidth cache the result of hasNotchInScreen for the life of
     * the process.
     */
    private static boolean notchChecked = false;
    private static boolean hasNotch = false;
    private static int notchWidth = 0;
    private static int httpSslWay = 0;

    public static boolean isResumed = false;
    public static boolean isScreenOff = false;

    /**
     * This is the "handle" value from the pre-check reply. It is null while the request is pending
     * or failed, and an empty string when the reply has no handle field.
     */
    private static String checkApiHandle = null;
    /**
     * Set when the pre-check starts. Both initAsyn and the delayed timer measure from it.
     */
    private static long preCheckStartTime = 0;
    /**
     * Set by the delayed timer when Lua has not initialized and no reply has arrived yet. It lets
     * a later "clear_by_user" reply still show the dialog.
     */
    private static boolean delayedCheck = false;
    /**
     * Set by onActivityDestroy and cleared on the next full resume. onActivityResume reads it to
     * tell a rebuilt activity from a plain resume.
     */
    private static boolean destroyed = false;

    /**
     * A value of 0 means no rotation is pending. Otherwise it holds a Configuration orientation
     * constant set by willRotationScreenTo.
     */
    private static int targetOrientation;

    /// .............end: initialization


    /// .............start: check preapi
    private static String sslErrorMsg = null;

    private static void applySslSettings() {
        Cocos2dxHttpURLConnection.sslExp = false;

        Cocos2dxHttpURLConnection.canTrueSelfSSL = false;
        Cocos2dxHttpURLConnection.canHttpsToHttp = false;
        HttpUtils.trustCertificates = false;
        HttpUtils.trustRequested = false;
        HttpUtils.downgradeHttps = false;

        if (sslErrorMsg != null && (httpSslWay == 1 || httpSslWay == 3)) {
            Cocos2dxHttpURLConnection.sslExp = true;
            Cocos2dxHttpURLConnection.canTrueSelfSSL = true;
            HttpUtils.trustCertificates = true;
            HttpUtils.trustRequested = true;
        }

        if (sslErrorMsg != null && (httpSslWay == 2 || httpSslWay == 3)) {
            Cocos2dxHttpURLConnection.canHttpsToHttp = true;
            HttpUtils.downgradeHttps = true;
        }
    }

    private static void runPreCheck() {

        // The start time must be set before the tasks are queued, because both the reply handling
        // and the delayed timer read it.
        preCheckStartTime = System.currentTimeMillis() ;

        // Two tasks are queued: this one sends the request at once, and the second, queued below,
        // checks userTime milliseconds later whether Lua has initialized.
        BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(new Runnable() {
            @Override
            public void run() {
                // A system property can replace the base URL. The fixed path api_pre_check is
                // always appended.
                String apiUrl = System.getProperty("game.precheck.url", "https://slots-api.gamehost.example/");
                if ( "google" == "amazon"){ apiUrl = "https://slots-api-z.gamehost.example/"; }
                else if ( "google" == "monoco"){ apiUrl = "https://slots-api-3.gamehost.example/"; }
                apiUrl += "api_pre_check";

                HashMap<String, String> params = ReportParams.buildParams(false);

                if ( "google" == "google") { params.put("pf", "a");}
                else if ( "google" == "amazon") {params.put("pf", "z");}
                else if ( "google" == "monoco"){ params.put("pf", "c");}
                else if ( "google" == "aptoide"){ params.put("pf", "o");}

                // The version code and version name are sent so the reply can depend on the
                // installed build.
                params.put("apk_ver", getGameVersion() + "");
                params.put("pvn", getGameVersionName());

                // The hot-update version comes from the downloaded manifest in the files dir,
                // falling back to the bundled manifest. The parameter is left out when both are
                // empty or missing.
                String version = readLocalVersion();
                if (TextUtils.isEmpty(version)) {
                    version = readBundledVersion();
                }
                if (!TextUtils.isEmpty(version)) {
                    params.put("hot_ver", version);
                }
                // Clearing the handle before the request lets the delayed timer see null while the
                // reply is still pending.
                checkApiHandle = null;

                try {
                    // If building the query fails, apiUrl keeps its plain value and the request
                    // goes out without parameters.
                    apiUrl = LibUtils.convertMapToUrlPath(apiUrl, params, true);
                } catch (Exception e) {
                    Logger.logInfo("====> chckPreApi e:" + e );
                    e.printStackTrace();
                }

                Logger.logInfo("====> chckPreApi full url:" + apiUrl);

                final String response = HttpUtils.get(apiUrl, null );

                Logger.logInfo("====> chckPreApi response:" + response);

                // An empty reply means the request failed. The last error is read and cleared so
                // an older error can't be picked up by a later request.
                if (TextUtils.isEmpty(response)) {
                    String errExp = HttpUtils.getLastError();
                    HttpUtils.setLastError(null);

                    Logger.logInfo("====> chckPreApi exp:" + errExp);
                    // A handshake failure is stored and the HTTP settings are applied again. Lua
                    // is told now only if it has already initialized; otherwise the delayed timer
                    // sends the message.
                    if (errExp != null && errExp.contains("SSLHandshakeException")) {

                        sslErrorMsg = errExp;

                        applySslSettings();

                        if (GameSupportLib.initialized) {
                            BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject obj = new JSONObject();
                                        obj.put("msg", sslErrorMsg);

                                        LuaInvoke.invokeLua("game_ssl_error", obj.toString());
                                    } catch (Exception e) {
                                    }
                                }
                            }), 200);
                        }
                    }
                }

                // An empty string also reaches this block and fails in the JSON parser, which the
                // catch absorbs.
                if (response != null) {
                    try {
                        Logger.logInfo("====> chckPreApi lua是否错过延迟检测:" + delayedCheck);

                        JSONObject jsonObject = new JSONObject(response);
                        checkApiHandle = jsonObject.optString("handle");

                        Logger.logInfo("====> chckPreApi checkApiHandle:" + checkApiHandle);

                        if (checkApiHandle != null) {
                            // "clear_by_user" shows the cancelable dialog only if the timer
                            // already found Lua not initialized. "force_clear" always shows the
                            // dialog without a cancel button.
                            if (delayedCheck && checkApiHandle.equals("clear_by_user")) {
                                clearResourcesAsync(true);

                            } else if (checkApiHandle.equals("force_clear")) {
                                clearResourcesAsync(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        }));
        // The wait adapts to the last measured Lua start time. With no stored value it is 2000 +
        // 5000 = 7000 ms; with a stored 1200 ms it is 1200 + 3500 = 4700 ms.
        long lastUseTime = KeyValueStore.getLong("init_asyn_use_time");
        long userTime = 0;
        if(lastUseTime <= 0 ){ userTime = 2000 + 5000; }
        else { userTime = lastUseTime + 3500; }

        Logger.logInfo("====> chckPreApi usertime:" + userTime);

        BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(new Runnable() {
            @Override
            public void run() {
                Logger.logInfo("====> chckPreApi after " + (System.currentTimeMillis()-preCheckStartTime) + "ms, initAsyn is called:" + initialized);

                // If Lua has not called initAsyn by now, the handle from an earlier reply is acted
                // on directly. With no reply yet, delayedCheck hands the decision to the reply
                // handler.
                if (!initialized) {
                    Logger.logInfo("====> chckPreApi maybe exist lua error, checkApiHandle:" + checkApiHandle);

                    if (checkApiHandle != null) {
                        if (checkApiHandle.equals("clear_by_user")) {
                            clearResourcesAsync(true);

                        } else if (checkApiHandle.equals("force_clear")) {
                            clearResourcesAsync(false);
                        }
                    } else {
                        delayedCheck = true;
                    }
                }

                // Any stored handshake error is sent to Lua 200 ms after the timer fires, whatever
                // the init state. An error already sent by the reply path is sent again here.
                if (sslErrorMsg != null) {
                    BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put("msg", sslErrorMsg);

                                LuaInvoke.invokeLua("game_ssl_error", obj.toString());
                            } catch (Exception e) {
                            }
                        }

                    } ), 200);
                }
            }} ), userTime);
    }

    private static void loadManifestVersion() {
        // The version from the hot-update manifest under the Cocos2d-x writable path is stored.
        // manifestVersion keeps its old value if the path, file or JSON is missing or invalid.
        String writablePath = Cocos2dxHelper.getCocos2dxWritablePath();
        if (!TextUtils.isEmpty(writablePath)) {
            String content = FileUtils.readFileAsString(new File(writablePath, "res/local_manifest/h/project.manifest"));
            if (!TextUtils.isEmpty(content)) {
                try {
                    manifestVersion = new JSONObject(content).optString("version");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String readLocalVersion() {
        // Returns null when there is no context, no manifest file or the file fails to parse. It
        // returns an empty string when the JSON has no version field.
        Context context = getContext();
        if (context != null) {
            try {
                File manifestFile = new File(context.getFilesDir(), "res/local_manifest/h/project.manifest");
                if (manifestFile!=null && manifestFile.exists()) {
                    String manifest = FileUtils.readTextFile(manifestFile.getAbsolutePath(), context);
                    if (!TextUtils.isEmpty(manifest)) {
                        JSONObject jsonObject = new JSONObject(manifest);
                        return jsonObject.optString("version");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static String readBundledVersion() {
        // The relative path is resolved by FileUtils.readTextFile with the context. The null and
        // empty-string results follow the same rules as readLocalVersion.
        Context context = getContext();
        if (context != null) {
            try {
                String manifest = FileUtils.readTextFile("res/manifest/h/project.manifest",context);
                if (!TextUtils.isEmpty(manifest)) {
                    JSONObject jsonObject = new JSONObject(manifest);
                    return jsonObject.optString("version");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    /// .............end: check preapi


    /// .............start: restart dialog
    static void showRestartDialog(boolean cancelable) {
        // This is the package-visible entry that builds and shows the dialog at once, so it must
        // be called on the main thread.
        buildRestartDialog(cancelable);
    }

    private static void clearResourcesAsync(final boolean cancelable) {
        // The pre-check calls this from worker threads, so building the dialog is posted to the
        // main thread. Any failure there, such as having no context, is swallowed.
        BaseThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    GameSupportLib.showRestartDialog(cancelable );
                } catch (Exception e) {}
            }
        });
    }

    private static void buildRestartDialog(final boolean cancelable ) {
        // The dialog uses the game activity as its context, so it shows over the game.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("A resource error occurred. You need to exit the game and restart.");
        builder.setTitle("Game restart confirmation?");

        // Only the cancelable variant gets a Cancel button. force_clear leaves Restart as the only
        // button.
        if (cancelable) {
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            } );
        }

        builder.setPositiveButton("Restart", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The deletion runs synchronously before the kill, so the next launch starts
                // without the downloaded resources.
                clearCachedResources();
                android.os.Process.killProcess(android.os.Process.myPid() ) ;
            }
        } );

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    static void clearCachedResources() {
        deleteCachedResources();
    }

    private static void deleteCachedResources() {

        Context context = getContext();
        if (context != null) {
            try {
                File src2dxpath = new File(context.getFilesDir(), "src");
                if (src2dxpath != null && src2dxpath.exists()) {
                    FileUtils.clearFolder(src2dxpath.getAbsolutePath());
                }

                File res2dxpath = new File(context.getFilesDir(), "res");
                if (res2dxpath != null && res2dxpath.exists()) {
                    File commonpath = new File(res2dxpath, "common");
                    if (commonpath != null && commonpath.exists()) {
                        FileUtils.clearFolder(commonpath.getAbsolutePath());
                    }
                    File modulepath = new File(res2dxpath, "module");
                    if (modulepath != null && modulepath.exists()) {
                        FileUtils.clearFolder(modulepath.getAbsolutePath());
                    }
                    File manifestpath = new File(res2dxpath, "local_manifest/h");
                    if (manifestpath != null && manifestpath.exists()) {
                        FileUtils.clearFolder(manifestpath.getAbsolutePath());
                    }
                    File tempjson = new File(res2dxpath, "h_all_files.json");
                    if (tempjson != null && tempjson.exists()) {
                        tempjson.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /// .............end: restart dialog



    /// ............. start: device utils
    public static int getGameVersion() {
        // Returns the installed version code, which runPreCheck sends as apk_ver.
        return DeviceInfo.getVersionCode(getContext());
    }

    public static String getGameVersionName() {
        String verstionName  = DeviceInfo.getVersionName( getContext()) ;
        // A null version name becomes an empty string, so callers can concatenate it safely.
        return verstionName == null? "" : verstionName;
    }

    public static int getNotchWidth() {
        return notchWidth;
    }

    public static boolean hasNotchInScreen() {
        // The result is cached after the first check. This includes the false stored when no
        // activity exists yet, so a call made too early fixes the answer for the rest of the
        // process.
        if (notchChecked) {
            return hasNotch;
        }

        final Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.getContext() ;

        if (activity == null) {
            hasNotch = false;
            notchChecked = true;
            return false;
        }

        // From API 28, cutout bounds come from the root window insets. These are null until the
        // decor view is attached, and then the vendor checks below are used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android P notch screen has a unified API
            WindowInsets insets =  activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                DisplayCutout displayCutout = insets.getDisplayCutout();
                if (displayCutout != null) {
                    List<Rect> rects = displayCutout.getBoundingRects();
                    if (rects != null && rects.size() > 0) {

                        for(int i = 0; i < rects.size(); i++){
                            Rect rect = rects.get(i);
                            Logger.logInfo("size:" + rect.flattenToString());
                            Logger.logInfo("h:" + rect.height() + ", w:" + rect.width());
                        }

                        // Only the first cutout's width is kept, so a 120 by 80 pixel cutout gives
                        // 120. notchWidth stays 0 on every vendor-check path.
                        notchWidth = rects.get(0).width();
                        Logger.logError("TLTEST has notch");

                        hasNotch = true;
                        notchChecked = true;
                        return true;
                    }
                }
            }

        }

        // Manufacturer names are matched without regard to case, and any unlisted manufacturer
        // counts as having no notch.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null || manufacturer.length() == 0) {
            Logger.logError("TLTEST manufacturer is null");
            hasNotch = false;
            notchChecked = true;
            return false;
        } else if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            Logger.logError("TLTEST manufacturer is HUAWEI");
            hasNotch = hasHuaweiNotch(activity);
            notchChecked = true;
            return hasNotch;

        } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
            Logger.logError("TLTEST manufacturer is xiaomi");
            hasNotch = hasMiuiNotch(activity);
            notchChecked = true;
            return hasNotch;

        } else if (manufacturer.equalsIgnoreCase("oppo")) {
            Logger.logError("TLTEST manufacturer is oppo");
            hasNotch = hasOppoNotch(activity);
            notchChecked = true;
            return hasNotch;

        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            Logger.logError("TLTEST manufacturer is vivo");
            hasNotch = hasVivoNotch();
            notchChecked = true;
            return hasNotch;
        }
        Logger.logError("TLTEST manufacturer is " + manufacturer );
        hasNotch = false;
        notchChecked = true;
        return false;
    }

    public static String getUUID() {
        return DeviceInfo.randomUuid();
    }

    public static String getOpenId() {
        return DeviceInfo.getOpenId();
    }

    public static String getID1() {

        Context context = Cocos2dxActivity.getContext();
        // Returns an empty string rather than null when no activity context exists yet. getID2
        // follows the same rule.
        if( context  != null ){
            return DeviceInfo.getCachedGaid( context  );
        }
        return "";
    }

    public static String getID2() {

        Context context = Cocos2dxActivity.getContext();

        if( context  != null ){
            return DeviceInfo.getAndroidId( context  );
        }

        return "";
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getProductId() {
        return productId;
    }

    public static String getDeviceBrand() {
        String brand = android.os.Build.BRAND;
        return  brand == null? "" : brand;
    }

    public static String getDeviceModel() {
        String model = android.os.Build.MODEL;
        return  model == null? "" : model;
    }

    public static Context getContext() {
        return Cocos2dxActivity.getContext();
    }

    public static boolean isNetworkAvailable() {
        return NetUtils.isNetworkAvailable( getContext() );
    }

    public static boolean isWifiAvailable() {
        // Wi-Fi is reported only when a network is available and the active type is TYPE_WIFI.
        // Mobile data or no network gives false.
        return NetUtils.isNetworkAvailable(getContext()) && NetUtils.getNetworkType(getContext()) == ConnectivityManager.TYPE_WIFI;
    }

    public static String getAvailableFreeExternalSpace() {
        return Long.toString(DiskSpaceUtils.queryExternalFilesFreeBytes(getContext()));
    }

    public static String urlEncode(String url) {
        try {
            // This is form encoding in UTF-8, so "a b&c" becomes "a+b%26c". If encoding throws,
            // the input is returned unchanged.
            final String encode = URLEncoder.encode(url, "UTF-8");
            return (encode != null) ? encode : "";

        } catch (Exception e) {
            return url;
        }
    }

    private static int getSystemPropertyInt( String key, Cocos2dxActivity activity) {
        // SystemProperties is reached by reflection with a default of 0. Any reflection failure
        // also returns 0, so a missing property and an error look the same.
        int ret = 0;

        try {
            Class<?> localClass = activity.getClassLoader().loadClass("android.os.SystemProperties");
            //前面的是参数的类型，后面的是参数值
            Method getInt = localClass.getMethod("getInt", String.class, int.class);

            ret = (int) getInt.invoke(localClass, key, 0);
            return ret;

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static boolean hasMiuiNotch(Cocos2dxActivity activity) {

        // Only a property value of exactly 1 counts as a notch.
        return getSystemPropertyInt("ro.miui.notch", activity) == 1;
    }

    private static boolean hasHuaweiNotch(Cocos2dxActivity activity) {
        boolean ret = false;
        // The vendor utility is loaded by reflection. Any failure, including a device without that
        // class, leaves the result false.
        try {
            Class<?> HwNotchSizeUtil = activity.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }
    private static boolean hasOppoNotch(final Cocos2dxActivity activity) {
        // The check relies only on the vendor's declared system feature and makes no reflective
        // call.
        return activity.getPackageManager().
                hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
    private static boolean hasVivoNotch() {
        // The feature class is loaded by reflection. Any failure, including a device without it,
        // returns false.
        try {
            Class<?> ft = Class.forName("android.util.FtFeature");
            Method get = ft.getMethod("isFeatureSupport", int.class);
            return (Boolean) get.invoke(ft, 0x00000020);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /// .............end: start: device utils


    /// ............. start: pay
    private static int iapRequestCode = 10003;

    /// ............. end: pay

    ///.............start:  share
    public static void openNotifyPermissionSetting(final Activity activity ){
        NotificationHelper.openNotificationSettings( activity);
    }

    public static void openAppStore() {
        Logger.logInfo("___openAppStore");

        // The in-app review route is tried first. The store-specific fallback runs only if that
        // throws, and with the literals as they are it opens Google Play.
        try {
            final Activity activity = (Activity)Cocos2dxActivity.getContext() ;
            InAppReview.openAppStore( activity );

        }catch (Exception e){
            if ( "google" ==  "google") {
                LibUtils.openGooglePlayAppStore( getContext() );

            } else  if ( "google" == "amazon") {
                LibUtils.openAmazonAppStore(getContext());

            } else  if ( "google" == "aptoide") {
                LibUtils.openGooglePlayAppStore( getContext() );
            }
        }

    }

    public static void forceUpdateFromAppStore() {
        Logger.logInfo("forceUpdateFromAppStore");

        try {
            // With the literals as they are, only the Google Play branch runs. Any exception from
            // opening the store is ignored.
            if ( "google" == "google") {
                LibUtils.openGooglePlayAppStore(getContext());

            } else if ( "google" == "amazon") {
                LibUtils.openAmazonAppStore(getContext());

            } else if ( "google" == "monoco") {
                LibUtils.openMonocoAppStore(getContext());
            }else if ( "google" == "aptoide") {
                LibUtils.openCatappultAppStore( getContext() );
            }

        } catch (Exception e) {
        }
    }

    public static void postEmail(String email, String subTitile) {
        // An empty subject is replaced by a built one. An app called MyGame, player 42, version
        // 1.2.3 and code 45 gives "MyGame_Android_UID_42_V1.2.3_45". With no player id it gives
        // "MyGame_Android_UID__V1.2.3_45".
        if (TextUtils.isEmpty(subTitile)) {

            Context c = getContext();
            String gameName = DeviceInfo.getAppName(c);
            if (TextUtils.isEmpty(gameName)) {
                gameName = "Game";
            }

            String gameUid = GameSupportLib.playerId;

            subTitile = (gameName + "_Android_UID_" + (TextUtils.isEmpty(gameUid) ? "" : gameUid) + "_V" + DeviceInfo.getVersionName(c) + "_" + DeviceInfo.getVersionCode(c));
        }

        LibUtils.postEmail(getContext(), email, subTitile, "Message:【Join Club!】\n" );
    }

    public static String protocolInvoke(String protocol, String msg) {
        // Lua always gets a string: a null result or any exception from the dispatcher becomes an
        // empty string.
        String result = "";
        try {
            String ret = ProtocolDispatcher.dispatch(protocol, msg);
            if (ret != null) {
                result = ret;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static void systemShare(String text ) {
        SystemShare.getInstance().shareText(getContext() ,text ) ;
    }

    public static void fbShare(String shareInfo) {
        FacebookShare.getInstance().share(shareInfo);
    }

    public static void setUid(String uid) {
        GameSupportLib.playerId = uid;
    }

    public static String getPlayerId() {
        return GameSupportLib.playerId;
    }

    public static String getApsFId() {
        return AppsFlyerHelper.getAppsFlyerUid();
    }

    public static String buildBaseUrlParams(String url, boolean  needExtParams  ){

        // url must not be null. Every URL gets the base report parameters, and login URLs, those
        // containing "user/login?", also get the analytics and attribution ids.
        HashMap<String,String> params =  ReportParams.buildParams( needExtParams  );

        if( url.contains("user/login?")) {
            Logger.logInfo("login ta_dis_id：" + ThinkingAnalytics.getDistinctId());
            Logger.logInfo("login ta_dev_id：" + ThinkingAnalytics.getDeviceId());
            Logger.logInfo("login aly_ab_string：" + ThinkingAnalytics.getAbTestString());

            params.put("ta_dis_id", ThinkingAnalytics.getDistinctId());
            params.put("ta_dev_id", ThinkingAnalytics.getDeviceId());
            params.put("aly_ab_string", ThinkingAnalytics.getAbTestString());

            params.put("af_id", AppsFlyerHelper.getAppsFlyerUid());

        }
        return LibUtils.convertMapToUrlPath(url, params, true);
    }

    public static void requireAlarmPermission() {
        AlarmScheduler.requestExactAlarmPermission( getContext() );
    }

    public static boolean hasAlarmPermission(){
        // Below API 33 this reports true without asking the alarm manager. From 33 on it asks
        // whether exact alarms may be scheduled.
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return alarmManager.canScheduleExactAlarms();
        }
        return true;
    }
    /// .............end:  share

    public static long secodeStartTime = 0;
    /**
     * Counts activity creations in this process. onActivityResume resets it to 1 after handling a
     * rebuilt activity.
     */
    private static int createCount = 0;
    public  static boolean secodeStart = false;
    public static BroadcastReceiver screenReceiver;

    /**
     * A width above 0 marks a layout that has not yet been sent to Lua. reportGameLayout sets both
     * fields back to 0 once it sends.
     */
    private static int gameLayoutWidth = 0;
    private static int gameLayoutHeight = 0;

    private static void reportGameLayout( ){
        // Only the width decides whether a layout is pending. The fields are cleared even if the
        // Lua call fails, so each layout is offered at most once.
        if( gameLayoutWidth > 0 ){
            try {
                JSONObject obj = new JSONObject( );
                obj.put("width", gameLayoutWidth );
                obj.put("height", gameLayoutHeight);

                LuaInvoke.invokeLua( "game_layout", obj.toString() );
            }catch (Exception e ){

            }

            gameLayoutWidth = 0;
            gameLayoutHeight = 0;
        }
    }

    public static void onGameSuraceLayout(int width, int height) {
        // The size is always stored first, so a layout that arrives before Lua is ready is sent
        // later by setInvokeFunction or by the delayed check in doInitOnCreate.
        gameLayoutWidth = width;
        gameLayoutHeight = height;

        if( LuaInvoke.isLuaReady( ) ){
            reportGameLayout( );
        }
    }

    public static void doInitOnCreate(Context ctx) {
        // Only this first branch runs, because identical string literals are interned. The
        // platform id is set before any analytics call made during creation.
        if ("google" == "google"  ){
            ThinkingAnalytics.setPlatformId("a");
        }
        else if ("google" == "amazon"  ){
            ThinkingAnalytics.setPlatformId("z");
        }
        else if ("google" ==  "monoco"  ){
            ThinkingAnalytics.setPlatformId("c");
        }
        else if ("google" ==  "aptoide"  ){
            ThinkingAnalytics.setPlatformId("o");
        }

        LuaInvoke.init(ctx);
        // The pre-check starts only after LuaInvoke.init, and its start time is what initAsyn
        // later measures against.
        runPreCheck();

        Logger.logDebug("DMA-will-init-ump");

        // Firebase is started in both outcomes. A consent failure is treated as permission to
        // request ads.
        ConsentManager.requestConsentWithCallback((Activity)ctx,  new ConsentManager.ConsentCallback() {
            @Override
            public void onSuccess(boolean canRequestAds, int formStatus) {
                SdkInitHelper.initFirebase( Cocos2dxActivity.getContext(), canRequestAds);
            }

            @Override
            public void onFail(int code, String message) {
                Logger.logDebug("DMA-ump has error : " + message);
                SdkInitHelper.initFirebase( Cocos2dxActivity.getContext() , true);
            }

        } );

        // None of these branches runs with the current literals. For this build, billing starts in
        // initAsyn instead.
        if ("google" == "amazon"  ){
            ThinkingAnalytics.setPlatformId("z");
            LuaPay.initBilling(ctx);
        }
        else if ("google" == "monoco"  ){
            ThinkingAnalytics.setPlatformId("c");
            LuaPay.initBilling(ctx);
        }
        else if ("google" == "aptoide"  ) {
            ThinkingAnalytics.setPlatformId("o");
            LuaPay.initBilling(ctx);
        }

        // 如果触发onCreate前，已经满足回调合适的时机，补发回调
        BaseThreadHelper.runInWorkThreadPool(new Runnable() {
            public void run() {
                // Both conditions are checked again after the 100 ms delay because
                // setInvokeFunction may already have sent and cleared the layout.
                if ( LuaInvoke.isLuaReady( ) && gameLayoutWidth > 0 ) {
                    reportGameLayout( );
                }
            }
        }, 100);
    }

}
