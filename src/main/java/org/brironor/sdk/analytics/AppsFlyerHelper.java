/*
 * Sets up the AppsFlyer SDK, forwards its attribution data to AlyAnalyticsHelper and passes deep
 * links to one stored callback. start runs init, which stores the callback, registers the
 * conversion listener and deep-link subscription and saves the application context, then turns on
 * TCF collection and starts the SDK. Conversion data reaches the callback as a key=value&...
 * string only when it has campaign=deeplink, while deep-link results pass their deep link value,
 * URL-decoded when it contains onelink. The other methods send named events through AppsFlyerLib.
 */
package org.brironor.sdk.analytics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.aly.sdk.ALYAnalysis;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.brironor.base.lib.utils.DeviceInfo;
import org.brironor.base.lib.utils.Logger;
import org.brironor.sdk.R;
import org.json.JSONObject;

public class AppsFlyerHelper {

    /**
     * Application context saved by init; getAppsFlyerUid and the conversion callback read it, and
     * it stays null until init runs with a non-null context.
     */
    private static Context appContext;
    /**
     * Only the latest callback is kept: each init call replaces it, and both the conversion and
     * deep-link listeners read it when they fire.
     */
    private static DeepLinkCallback deepLinkCallback;

    public interface DeepLinkCallback {
        void onDeepLink(String deeplink);
    }

    /**
     * init must run first because it sets the dev key and listeners that start() relies on. TCF
     * collection is switched on before start() so that start() already reads the consent data.
     */
    public static void start(Context context, final DeepLinkCallback callback) {
        Logger.logDebug("DMA-appsflyStart");
        init(context, callback);
        AppsFlyerLib.getInstance().enableTCFDataCollection(true);

        AppsFlyerLib.getInstance().start(context);

    }

    public static String getAppsFlyerUid() {
        // Uses the context saved by init, not one from the caller.
        return AppsFlyerLib.getInstance().getAppsFlyerUID(appContext);
    }

    public static void init(Context context, final DeepLinkCallback callback) {
        // A null context returns at once, leaving the stored callback and context unchanged.
        if (context == null) return;

        deepLinkCallback = callback;
        String appsFlyerDevKey = context.getString(R.string.appsflyer_id);
        // When isZPlatform is true, the install is marked out of store with a fixed store and
        // channel name, and Android id collection is turned on.
        if (ThinkingAnalytics.isZPlatform()) {
            AppsFlyerLib.getInstance().setOutOfStore("amazon");
            AppsFlyerProperties.getInstance().set("channel", "amazon");
            AppsFlyerLib.getInstance().setCollectAndroidID(true);
        }

        AppsFlyerConversionListener afConversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionDataMap) {
                //set conversion data
                AlyAnalyticsHelper.setPendingParams(conversionDataMap);
                Logger.logError("====>\u00a0AppsFlyer onConversionDataSuccess() run ");

                // The customer user id is set again on every conversion callback. It uses
                // appContext, which init stores.
                AppsFlyerLib.getInstance().setCustomerUserId(ALYAnalysis.getOpenId(appContext));
                // Null or empty data does nothing more; otherwise every entry is joined as
                // key=value& and logged, and a campaign value of deeplink marks the data to be
                // passed on.
                if (conversionDataMap == null || conversionDataMap.isEmpty()) {

                } else {
                    boolean isOneLinkApp = false;
                    StringBuilder buffer = new StringBuilder();
                    for (Map.Entry<String, Object> entry : conversionDataMap.entrySet()) {
                        String key = entry.getKey();
                        if (key.equals("campaign") && "deeplink".equals(entry.getValue())) {
                            isOneLinkApp = true;
                        }
                        buffer.append(key).append("=").append(entry.getValue()).append("&");
                        Logger.logError("====>\u00a0AppsFlyer key: " + entry.getKey() + ", " + entry.getValue());
                    }
                    if (isOneLinkApp) {
                        if (deepLinkCallback != null && buffer.length() > 0) {
                            // The trailing & is removed before the callback: {campaign=deeplink,
                            // af_sub1=x} becomes campaign=deeplink&af_sub1=x, with entries in the
                            // map's own order.
                            buffer.deleteCharAt(buffer.length() - 1);
                            deepLinkCallback.onDeepLink(buffer.toString());
                        }
                    }
                }
            }

            @Override
            public void onConversionDataFail(String s) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {

            }

            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        };

        // The context is stored only after the SDK init call; the customer user id is set here
        // from the open id and again on each conversion callback.
        AppsFlyerLib.getInstance().init(appsFlyerDevKey, afConversionListener, context);
        appContext = context.getApplicationContext();
        AppsFlyerLib.getInstance().setCollectIMEI(false);
        AppsFlyerLib.getInstance().setAndroidIdData(DeviceInfo.getAndroidId(context));
        AppsFlyerLib.getInstance().setCustomerUserId(ALYAnalysis.getOpenId(context));
        AppsFlyerLib.getInstance().subscribeForDeepLink(new DeepLinkListener() {
            @Override
            public void onDeepLinking(@NonNull DeepLinkResult deepLinkResult) {
                // Only a FOUND status is handled; any other status is ignored.
                if (deepLinkResult == null) {
                    return;
                }

                DeepLinkResult.Status deepStatus = deepLinkResult.getStatus();
                if (deepStatus == DeepLinkResult.Status.FOUND) {
                    DeepLink deepLinkObj = deepLinkResult.getDeepLink();
                    try {
                        Logger.logInfo("The DeepLink data is: " + deepLinkObj.toString());
                    } catch (Exception e) {
                    }
                    boolean isDeferred = deepLinkObj.isDeferred();
                    if (isDeferred) {
                        Logger.logInfo("This is a deferred deep link");
                    } else {
                        Logger.logInfo("This is a direct deep link");
                    }
                    try {
                        // A value containing onelink is URL-decoded as UTF-8, so a%3Db becomes
                        // a=b. A null or empty value is not passed on, and any exception in this
                        // block is caught and only logged.
                        String deeplinkValue = deepLinkObj.getDeepLinkValue();
                        Logger.logInfo("The DeepLink value : " + deeplinkValue);
                        if (deeplinkValue != null && deeplinkValue.contains("onelink")) {
                            deeplinkValue = URLDecoder.decode(deeplinkValue, "UTF-8");
                        }
                        Logger.logInfo("The DeepLink AfSub1: " + deepLinkObj.getAfSub1());
                        Logger.logInfo("The DeepLink AfSub1: " + deepLinkObj.getAfSub1());
                        Logger.logInfo("The DeepLink AfSub2: " + deepLinkObj.getAfSub2());
                        Logger.logInfo("The DeepLink AfSub3: " + deepLinkObj.getAfSub3());
                        if (deepLinkCallback != null && deeplinkValue != null && deeplinkValue.length() > 0) {
                            deepLinkCallback.onDeepLink(deeplinkValue);
                        }
                    } catch (Exception e) {
                        Logger.logInfo("Custom param fruit_name was not found in DeepLink data");
                    }
                }
            }
        });
    }

    public static void logEventFromJson(Context context, JSONObject jsonObject) {
        String key = jsonObject.optString("aly_key");
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // Only T0EE and T0QQ reach AppsFlyer, logged under the name in aly_subKey with no values;
        // other keys and an empty aly_key send nothing.
        if ((key.equals("T0EE") || key.equals("T0QQ"))) {
            AppsFlyerLib.getInstance().logEvent(context, jsonObject.optString("aly_subKey"), null);
        }
    }

    public static void logPurchase(Context context, Map<String, Object> eventValue) {
        // Both purchase and subscribe events use a fixed AppsFlyer event name and pass the
        // caller's map as the event values.
        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", eventValue);
    }

    public static void logSubscribe(Context context, Map<String, Object> eventValue) {
        AppsFlyerLib.getInstance().logEvent(context, "af_subscribe", eventValue);
    }

    //登录
    public static void logLogin(Context context) {
        // af_login is sent with an empty value map rather than null.
        String key = "af_login";
        Logger.logInfo("====>\u00a0AF log key: " + key);
        HashMap<String, Object> dictionData = new HashMap<>();
        AppsFlyerLib.getInstance().logEvent(context, key, dictionData);
    }
}
