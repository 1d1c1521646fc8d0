/*
 * Walks DeviceInfo, KeyValueStore, AccessPrivacyInfoManager and ReportParams in order. The open id
 * is empty until initPrefs, then created once and kept in the shared preferences. ReportParams
 * then carries it together with the stored GAID_ID and the Android id. The steps share static
 * state, so their order matters.
 */
package org.brironor.base.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdsTest {

    @Test
    public void idsAreKeptInThePrefsAndSentInTheReportParams() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("", DeviceInfo.getOpenId()); // nothing before the store is ready
        KeyValueStore.initPrefs(app);
        String openId = DeviceInfo.getOpenId();
        // The id has 36 characters, and a repeated call returns the same value, so it is generated
        // once and reused.
        assertEquals(36, openId.length());
        assertEquals(openId, DeviceInfo.getOpenId());
        assertEquals(openId, app.getSharedPreferences("game_shared_key_value_1.0", Context.MODE_PRIVATE)
                .getString("GAME_OPEN_ID", null));

        KeyValueStore.putString("GAID_ID", "gaid-1");
        assertEquals("gaid-1", DeviceInfo.getGaid(app));
        assertTrue(AccessPrivacyInfoManager.isPrivacyAccepted(app)); // no decision stored yet

        ReportParams.init(app, "pid-7", "a");
        // buildParams(true) adds the ext JSON with package and device fields; with false that key
        // is left out, as checked below.
        Map<String, String> params = ReportParams.buildParams(true);
        assertEquals(openId, params.get("oid"));
        assertEquals("gaid-1", params.get("id1"));
        assertEquals(DeviceInfo.getAndroidId(app), params.get("id2"));
        assertEquals("pid-7", params.get("_pid"));
        assertTrue(params.containsKey("sid") && params.containsKey("cts") && params.containsKey("pvn"));
        JSONObject ext = new JSONObject(params.get("ext"));
        assertEquals(app.getPackageName(), ext.getString("pkg"));
        assertTrue(ext.has("b") && ext.has("m") && ext.has("tz"));
        assertFalse(ReportParams.buildParams(false).containsKey("ext"));

        // The stored decision is read back both ways, so a refusal and a later acceptance each
        // take effect.
        AccessPrivacyInfoManager.setPrivacyAccepted(false);
        assertFalse(AccessPrivacyInfoManager.isPrivacyAccepted(app));
        AccessPrivacyInfoManager.setPrivacyAccepted(true);
        assertTrue(AccessPrivacyInfoManager.isPrivacyAccepted(app));

        ReportParams.init(app, "pid-7", "z"); // the excluded platform sends no advertising id
        // GAID_ID still holds gaid-1 in the store, yet the cached value is empty after init with
        // platform "z".
        assertEquals("", DeviceInfo.getCachedGaid(app));
    }
}
