/*
 * Tests the static GameSupportLib calls Lua makes after ScriptPlayer.launch has started the game:
 * the one-time initAsyn, device and app facts, network state, URL parameters and the notch probe.
 * It borrows reflection and polling helpers from GameStartTest, because this state is static and
 * lasts across tests. Any test that changes a static flag puts the old value back in finally.
 */
package org.brironor.support.lib;

import static org.brironor.support.lib.GameStartTest.await;
import static org.brironor.support.lib.GameStartTest.getStatic;
import static org.brironor.support.lib.GameStartTest.setStatic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import org.brironor.base.lib.utils.KeyValueStore;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.ScriptPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/** Lua's init call, and the device and app facts that Lua asks for. */
@RunWith(RobolectricTestRunner.class)
public class GameInfoTest {

    @Test
    public void initAsynStartsBillingAndAnalyticsOnceAndTimesTheStart() throws Exception {
        // Saves the flag and clears it so initAsyn takes its one-time path here; finally restores
        // it.
        Object initialized = getStatic(GameSupportLib.class, "initialized");
        setStatic(GameSupportLib.class, "initialized", false);
        try {
            ScriptPlayer.launch();
            // Lets events through to Cocos2dxLuaJavaBridge.sent; before this call, none are sent.
            GameSupportLib.setInvokeFunction(1);
            ThinkingAnalyticsSDK.sent.clear();
            Cocos2dxLuaJavaBridge.sent.clear();
            GameSupportLib.initAsyn("p1", "c1", "http://127.0.0.1:1/ta", "ta1");
            // initAsyn stores how long the start took, and the analytics event below must carry
            // that same number as a string.
            long used = KeyValueStore.getLong("init_asyn_use_time");
            // measured from the pre-check's start, when the activity was created
            assertTrue(used >= 0 && used < 60_000);
            assertEquals("p1", GameSupportLib.getProductId());
            assertEquals("c1", GameSupportLib.getChannelId());
            assertTrue(ThinkingAnalyticsSDK.sent.toString(), ThinkingAnalyticsSDK.sent.stream()
                    .anyMatch(event -> event.contains("lua_init_use_time") && event.contains("\"" + used + "\"")));
            // The "onSetup" prefix matches either setup result, which shows billing was started
            // whether or not it connected.
            await(() -> Cocos2dxLuaJavaBridge.sent.toString().contains("\"func\":\"onSetup"));

            // A second call is ignored after the first, so the product id stays "p1".
            GameSupportLib.initAsyn("p2", "c2", "", "");
            assertEquals("p1", GameSupportLib.getProductId());
        } finally {
            setStatic(GameSupportLib.class, "initialized", initialized);
        }
    }

    @Test
    public void deviceAndAppFactsAnswerLua() throws Exception {
        // Registers 100 blocks in total, 20 free and 10 available. With the 4096-byte block size,
        // free space reads as 10 × 4096 = 40960 and the total as 409600.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 20, 10);
        ScriptPlayer.launch();
        assertEquals(1, GameSupportLib.getGameVersion());
        assertEquals("1.0", GameSupportLib.getGameVersionName());
        // The open id stays the same between calls, while each getUUID call gives a new value.
        assertEquals(GameSupportLib.getOpenId(), GameSupportLib.getOpenId());
        assertNotEquals(GameSupportLib.getUUID(), GameSupportLib.getUUID());
        assertEquals(Build.BRAND, GameSupportLib.getDeviceBrand());
        assertEquals(Build.MODEL, GameSupportLib.getDeviceModel());
        // free space is read on each call, the total once at the start
        assertEquals(10 * 4096 + "", GameSupportLib.getAvailableFreeInternalSpace());
        await(() -> GameSupportLib.getTotalInternalSpace().equals(100 * 4096 + ""));
        // External space is only required to parse as a long.
        Long.parseLong(GameSupportLib.getAvailableFreeExternalSpace());
        // Form encoding: a space becomes "+", "&" becomes %26, "=" becomes %3D, and é becomes its
        // UTF-8 bytes %C3%A9.
        assertEquals("a+b%26c%3D%C3%A9", GameSupportLib.urlEncode("a b&c=\u00e9"));

        // The default active network is connected but is not wifi; it becomes wifi once a wifi
        // NetworkInfo is set below.
        assertTrue(GameSupportLib.isNetworkAvailable());
        assertFalse(GameSupportLib.isWifiAvailable());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(GameSupportLib.isWifiAvailable());

        // the login URL also carries the analytics and attribution ids
        String login = GameSupportLib.buildBaseUrlParams("http://127.0.0.1/user/login?", false);
        assertTrue(login, login.contains("oid=" + GameSupportLib.getOpenId()) && login.contains("af_id="));
        // With the second argument true, the URL gets ext= and leaves out af_id=.
        String shop = GameSupportLib.buildBaseUrlParams("http://127.0.0.1/shop?", true);
        assertTrue(shop, shop.contains("ext=") && !shop.contains("af_id="));
    }

    @Test
    public void notchIsProbedOnceThroughTheMakersFeature() throws Exception {
        ScriptPlayer.launch();
        // Clears the cached result so the next call probes again.
        setStatic(GameSupportLib.class, "notchChecked", false);
        ShadowBuild.setManufacturer("OPPO");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertTrue(GameSupportLib.hasNotchInScreen());
        ShadowBuild.setManufacturer("vivo");
        // The manufacturer is now vivo, yet the answer stays true, because the earlier probe is
        // cached.
        assertTrue(GameSupportLib.hasNotchInScreen());
        assertEquals(0, GameSupportLib.getNotchWidth());
        setStatic(GameSupportLib.class, "notchChecked", false);
        // After the reset, the probe runs again for vivo, which lacks the OPPO feature, so the
        // answer is false.
        assertFalse(GameSupportLib.hasNotchInScreen());
    }
}
