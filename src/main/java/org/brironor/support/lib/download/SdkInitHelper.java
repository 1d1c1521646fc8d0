/*
 * Bridges SDK startup to Lua. initFirebase starts the attribution helper with a deep-link callback
 * that forwards links to LuaLoginLink, and sets up messaging with a listener that passes the push
 * token or its error to Lua. It then applies the consent flag and finally runs SdkInitializer with
 * the context cast to Activity.
 */
package org.brironor.support.lib.download;

import android.app.Activity;
import android.content.Context;

import org.brironor.base.lib.task.DelayedRunnable;
import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.base.lib.utils.Logger;
import org.brironor.sdk.SdkManager;
import org.brironor.sdk.analytics.AppsFlyerHelper;
import org.brironor.sdk.firebase.FirebaseManager;
import org.brironor.sdk.firebase.PushTokenListener;

public class SdkInitHelper {
    private static PushTokenListener tokenListener = new PushTokenListener() {

        @Override
        public void onToken(String token) {
            LuaInvoke.invokeLua(LuaInvoke.FCM_TOKEN, token);
        }

        @Override
        public void onTokenError(String msg) {
            LuaInvoke.invokeLua(LuaInvoke.FCM_MSG, msg);
        }
    };

    public static void initFirebase(final Context context, final boolean consent) {
        Logger.logDebug("DMA-LuaFbsMsg getDMAResult");
        AppsFlyerHelper.start(context, new AppsFlyerHelper.DeepLinkCallback() {
            @Override
            public void onDeepLink(String url) {
                LuaLoginLink.notifyDeepLink(url);
            }
        });
        try {
            FirebaseManager.initMessaging(context, tokenListener);
            FirebaseManager.setConsent(context, consent);
        } catch (Throwable th) {
            // If messaging setup throws, the same two calls are retried once on the worker pool
            // after 500 ms, and a second failure is ignored.
            BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    try {
                        FirebaseManager.initMessaging(context, tokenListener);
                        FirebaseManager.setConsent(context, consent);
                    } catch (Throwable ignored) {
                    }
                }
            }), 500);
        }

        // Requires context to be an Activity; any other Context throws ClassCastException here,
        // after messaging setup has already run.
        SdkInitializer.initSdk((Activity) context);
    }

    public static void initSdkSafely(final Context context) {
        try {
            SdkManager.init(context);
        } catch (Exception ignored) {

        }
    }
}
