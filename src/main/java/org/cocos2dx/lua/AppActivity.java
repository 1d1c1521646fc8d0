/*
 * Forwards each lifecycle step to GameSupportLib after the engine's own handling, except back
 * presses. Launch and new intents pass through handleIntent, which routes a data URI to the
 * deep-link handler and otherwise the extras, as a JSON object of strings, to the notification
 * handler.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import org.brironor.support.lib.GameSupportLib;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

/**
 * The game's launcher: the engine's activity, with its lifecycle, results, back key, rotations,
 * deep links and notification taps handed to GameSupportLib.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameSupportLib.onActivityCreate(this);
        // Comes after onActivityCreate, so the library learns of the activity before it gets the
        // launch intent's data.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the launch one.
        setIntent(intent);
        handleIntent(intent);
    }

    /** A deep link hands on its query; a notification tap hands on its extras as JSON. */
    private void handleIntent(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data != null) {
            GameSupportLib.onGetAppLinkData(data.getQuery(), intent);
        } else if (intent != null && intent.getExtras() != null) {
            JSONObject extras = new JSONObject();
            for (String key : intent.getExtras().keySet()) {
                try {
                    // Each value is turned to text, so an int 5 arrives as "5" and a null value as
                    // "null"; a key that fails is skipped.
                    extras.put(key, String.valueOf(intent.getExtras().get(key)));
                } catch (Exception ignored) {
                }
            }
            // Any intent without data but with an extras bundle reaches here, an empty bundle
            // giving "{}".
            GameSupportLib.onGetFcmNotificationData(extras.toString());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameSupportLib.onActivityStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GameSupportLib.onActivityRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameSupportLib.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameSupportLib.onActivityPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameSupportLib.onActivityStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameSupportLib.onActivityDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameSupportLib.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish does not run; the library alone decides what
        // back does.
        GameSupportLib.onBackPress(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GameSupportLib.didRotationScreenTo(newConfig.orientation);
    }
}
