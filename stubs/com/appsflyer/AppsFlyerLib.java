/*
 * Stand-in for the AppsFlyer SDK's AppsFlyerLib (ad attribution, not rebuilt here). Its uid is an
 * id made once per install. With no attribution server, start() attributes the launch to the link
 * in the starting activity's intent, if any: its query parameters are the conversion data
 * (af_status "Non-organic") and its deep_link_value the deep link; otherwise the install is
 * organic. Events are logged and kept in `sent` ("name {values}") instead of being sent.
 */
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();
    public static final List<String> sent = new CopyOnWriteArrayList<>();

    private AppsFlyerConversionListener conversionListener;
    private DeepLinkListener deepLinkListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.conversionListener = listener;
        return this;
    }

    /**
     * No server is asked: the conversion data is built from the launch intent, and both listeners
     * are called at once on the caller's thread.
     */
    public void start(Context context) {
        Uri link = context instanceof Activity ? ((Activity) context).getIntent().getData() : null;
        Map<String, Object> conversion = new HashMap<>();
        conversion.put("af_status", link == null ? "Organic" : "Non-organic");
        if (link != null) {
            for (String name : link.getQueryParameterNames()) {
                conversion.put(name, link.getQueryParameter(name));
            }
        }
        if (conversionListener != null) {
            conversionListener.onConversionDataSuccess(conversion);
        }
        if (deepLinkListener != null) {
            deepLinkListener.onDeepLinking(new DeepLinkResult(link == null ? null : new DeepLink(link)));
        }
    }

    public String getAppsFlyerUID(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(UUID.randomUUID().getLeastSignificantBits());
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    /**
     * Nothing is sent; the event is only logged and kept.
     */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        String event = eventName + " " + (eventValues == null ? "{}" : eventValues.toString());
        Log.i("AppsFlyer", "logEvent " + event);
        sent.add(event);
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    /**
     * Does nothing here, like the setters below.
     */
    public void setCustomerUserId(String id) {
    }

    public void enableTCFDataCollection(boolean enabled) {
    }

    public void setOutOfStore(String store) {
    }

    public void setCollectAndroidID(boolean collect) {
    }

    public void setCollectIMEI(boolean collect) {
    }

    public void setAndroidIdData(String androidId) {
    }
}
