/*
 * Reports a sign-in. login makes the player the customer id, then logs a "login" event with the
 * sign-in type and the player id. The open id and the token are added only when they are
 * non-empty. Guest and Facebook logins differ only in the type and those two extra params.
 */
package com.aly.account;

import android.text.TextUtils;

import com.aly.sdk.ALYAnalysis;

import java.util.HashMap;
import java.util.Map;

/**
 * Login reports of the analytics SDK: the player becomes its customer id and a "login" event
 * says how the player signed in.
 */
public class ALYLogin {

    public static void guestLogin(String playerId) {
        login("guest", playerId, null, null);
    }

    public static void facebookLogin(String playerId, String openId, String openToken) {
        login("facebook", playerId, openId, openToken);
    }

    private static void login(String type, String playerId, String openId, String openToken) {
        ALYAnalysis.setCustomerId(playerId);
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("U", playerId);
        if (!TextUtils.isEmpty(openId)) params.put("open_id", openId);
        if (!TextUtils.isEmpty(openToken)) params.put("token", openToken);
        ALYAnalysis.log("login", params);
    }
}
