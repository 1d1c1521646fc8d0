/*
 * Shares a link through a deep-link intent, using a process-wide instance that holds the activity
 * and SdkListener given to init. share first checks that package com.facebook.orca is installed,
 * then parses a JSON string with shareType and shareUrl. Only shareType 0 is acted on: if
 * MessageDialog reports it can show link content, a fb-messenger share URI carrying the raw URL
 * opens with ACTION_VIEW. Failures go to the listener as events: messenger_not_install with an
 * empty payload, or share_failed with a JSON code.
 */
package org.brironor.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;

import org.brironor.sdk.SdkListener;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookShare {
    private static final String TAG = "FaceBookShareSdk :";
    protected static final String ERROR_MESSENGER_NOT_INSTALL = "messenger_not_install";
    protected static final String ERROR_SHARE_FAILED = "share_failed";
    protected static final String ERROR_DIALOG_CANNOT_SHOW = "messenger_dialog_not_can_show";
    protected static final String ERROR_JSON_PARSE = "json_parse_error";

    private static FacebookShare instance;

    private Activity activity = null;

    private SdkListener listener;

    /**
     * Lazily creates the shared instance on the first call, without locking.
     */
    public static FacebookShare getInstance() {
        if (instance == null) {
            instance = new FacebookShare();
        }
        return instance;
    }

    /**
     * Uses the activity stored by init; getPackageInfo throws when the package is absent, and that
     * exception is read as not installed.
     */
    private boolean isMessengerInstalled() {
        PackageManager packageManager = activity.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo("com.facebook.orca", 0);
            return info != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void notifyMessengerNotInstalled() {
        if (listener != null) {
            listener.sendEvent(ERROR_MESSENGER_NOT_INSTALL, "");
        }
    }

    /**
     * Sends the code wrapped as {"code": code} under the share_failed event; nothing is sent when
     * no listener was set.
     */
    private void notifyShareFailed(String code) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            if (listener != null) {
                listener.sendEvent(ERROR_SHARE_FAILED, jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化
    public void init(Activity act, SdkListener shareListener) {
        Log.i(TAG, "initSdk");
        this.listener = shareListener;
        activity = act;
    }

    public void share(String shareInfo) {
        // Must follow init, since both the install check and startActivity use the stored
        // activity.
        if (!isMessengerInstalled()) {
            Log.i(TAG, "fb share | not install messenger");
            notifyMessengerNotInstalled();
            return;
        }
        Log.i(TAG, "share shareInfo = " + shareInfo);
        try {
            JSONObject infoJson = new JSONObject(shareInfo);
            // Both keys are required: a missing key or malformed JSON throws JSONException,
            // reported as json_parse_error, while a valid shareType other than 0 parses and then
            // does nothing.
            int shareType = infoJson.getInt("shareType");
            String shareUrl = infoJson.getString("shareUrl");

            // 文字分享
            if (shareType == 0) {
                Uri url = Uri.parse(shareUrl);
                Log.i(TAG, "url = " + url.toString());
                if (MessageDialog.canShow(ShareLinkContent.class)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // shareUrl is appended exactly as given; the Uri parsed above serves only for
                    // logging.
                    Uri parse = Uri.parse("fb-messenger://share/?link=" + shareUrl);
                    intent.setData(parse);
                    activity.startActivity(intent);
                } else {
                    notifyShareFailed(ERROR_DIALOG_CANNOT_SHOW);
                }
            }
        } catch (JSONException e) {
            notifyShareFailed(ERROR_JSON_PARSE);
            e.printStackTrace();
        }
    }
}
