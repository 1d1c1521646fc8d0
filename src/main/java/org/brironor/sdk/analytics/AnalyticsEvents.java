/*
 * Routes game analytics calls to the attribution and analytics helpers. logEvent parses a JSON
 * string of parameters and picks one or more of AlyAnalyticsHelper, AppsFlyerHelper and
 * ThinkingAnalytics from the event key, using exact matches or prefixes. Login events go through
 * logLogin, which also reports a guest or Facebook-token login. Purchases, subscriptions and
 * logout are forwarded to a single helper each.
 */
package org.brironor.sdk.analytics;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import org.brironor.base.lib.utils.Logger;
import org.brironor.sdk.login.FacebookLogin;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsEvents {

    /**
     * The order map reaches AppsFlyerHelper unchanged; no other helper sees purchases or
     * subscriptions.
     */
    public static void logPurchase(Context c, Map<String, Object> orderInfo) {
        AppsFlyerHelper.logPurchase(c, orderInfo);
    }

    public static void logSubscribe(Context c, Map<String, Object> orderInfo) {
        AppsFlyerHelper.logSubscribe(c, orderInfo);
    }

    /**
     * The branches are tested top to bottom and only the first match runs, so the order matters
     * wherever prefixes could overlap. For example, "logevent_ad_reward" takes the logevent_ad_
     * branch and goes to both AlyAnalyticsHelper and ThinkingAnalytics. A key that matches no
     * branch is dropped without any log.
     */
    public static void logEvent(Context c, String eventKey, String params) {
        JSONObject extras;
        try {
            // If params is not a valid JSON object, the event is discarded silently.
            extras = new JSONObject(params);
        } catch (JSONException e) {
            return;
        }

        if ("logevent_login".equals(eventKey)) {
            logLogin(c, extras);
        } else if ("logevent_aly".equals(eventKey)) {
            AlyAnalyticsHelper.trackEvent(extras);
        } else if ("logevent_com".equals(eventKey)) {
            AlyAnalyticsHelper.trackEvent(extras);
            AppsFlyerHelper.logEventFromJson(c, extras);
        } else if (eventKey.startsWith("logevent_buy_")) {
            AlyAnalyticsHelper.trackEvent(extras);
        } else if (eventKey.equals("logevent_levelup")) {
            AlyAnalyticsHelper.trackEvent(extras);
            ThinkingAnalytics.trackTaEvent(extras);
        } else if (eventKey.equals("logevent_viplevelup")) {
            ThinkingAnalytics.trackTaEvent(extras);
        } else if (eventKey.startsWith("logevent_theme_")) {
            AlyAnalyticsHelper.trackEvent(extras);
            ThinkingAnalytics.trackTaEvent(extras);
        } else if (eventKey.startsWith("logevent_ad_")) {
            AlyAnalyticsHelper.trackEvent(extras);
            ThinkingAnalytics.trackTaEvent(extras);
        } else if (eventKey.equals("logevent_got_coins")) {
            AlyAnalyticsHelper.trackEvent(extras);
            ThinkingAnalytics.trackTaEvent(extras);
        } else if (eventKey.startsWith("logevent_mission")){
            AlyAnalyticsHelper.trackEvent(extras);
            ThinkingAnalytics.trackTaEvent(extras);
        } else if (eventKey.startsWith("logevent_first_ta")) {
            ThinkingAnalytics.logFirstEvent(extras);
        } else if (eventKey.equals("logevent_thinkdata")) {
            ThinkingAnalytics.trackTaEvent(extras);
        }
    }

    /**
     * Tracks the login with AlyAnalyticsHelper and AppsFlyerHelper, then handles login_type: "1"
     * reports a guest login with uid, and "2" reports a Facebook login. For "2" the token is taken
     * from open_token or, if that is empty, from FacebookLogin. Any exception in these steps is
     * swallowed.
     */
    private static void logLogin(Context c, JSONObject info) {
        if (info == null) {
            return;
        }
        try {
            AlyAnalyticsHelper.trackEvent(info);
            AppsFlyerHelper.logLogin(c);

            String loginType = info.optString("login_type");
            Logger.logInfo("log key onLogin: type " + loginType);
            if (!TextUtils.isEmpty(loginType)) {
                String userId = info.optString("uid");
                if (loginType.equals("1")) {
                    AlyAnalyticsHelper.guestLogin(userId);
                } else if (loginType.equals("2")) {
                    String fbToken = info.optString("open_token");
                    // Only whether the token is present is logged, never its value.
                    Logger.logInfo("log key onLogin: open_token " + (TextUtils.isEmpty(fbToken) ? "empty" : "given"));
                    if (TextUtils.isEmpty(fbToken)) {
                        fbToken = FacebookLogin.getAccessToken();
                    }
                    // If both token sources are empty, the Facebook login is not reported.
                    if (!TextUtils.isEmpty(fbToken)) {
                        AlyAnalyticsHelper.facebookLogin(userId, fbToken);
                    }
                }
            }
        } catch (Exception e) {
            
        } finally {
            // Runs in finally, so ThinkingAnalytics records the login even when an earlier step
            // throws.
            try {
                ThinkingAnalytics.onLogin(info, c);
            } catch (Exception e) {}
        }
    }

    /**
     * Only ThinkingAnalytics is told about logout.
     */
    public static void logout() {
        ThinkingAnalytics.onLogout();
    }
}
