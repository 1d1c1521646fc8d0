/*
 * Exercises MsBannerAd end to end under Robolectric. SdkTestSupport starts the SDK against a local
 * AdServer. The test simulates going offline and online by setting the shadow
 * ConnectivityManager's active network, and it moves the main looper clock forward to reach timed
 * steps. The events list collects listener callbacks in the order they arrive, so the assertions
 * check which callbacks fired and also their sequence. The first test covers a banner made
 * offline, then clicks and destroy-before-show; the second covers a retry after a failed load.
 */
package com.ms.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.sdk.constants.SdkConstants;
import com.ms.sdk.strings.ConfigLoader;
import com.ms.sdk.wrapper.banner.BannerListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import standin.ads.AdServer;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    /**
     * Listener callbacks add to this list while waitFor conditions read it, so it uses a
     * copy-on-write list; JUnit makes a new test instance per method, so each test starts with it
     * empty.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Test
    public void bannerMadeOfflineLoadsItsNetworksOnceOnlineAndShowsTheFirstInOrder() throws Exception {
        SdkTestSupport sdk = new SdkTestSupport();
        JSONObject config = AdServer.config("max");
        // Appends a second MAX entry keyed second-banner-unit to the banner's affiliate list. The
        // label asserted below must then come from the config's original entry, which shows the
        // first network in order wins.
        config.getJSONObject(ConfigLoader.KEY_AD_CONFIG).getJSONObject(ConfigLoader.KEY_BANNER).getJSONArray(ConfigLoader.KEY_AFF_LIST)
                .put(new JSONObject().put(ConfigLoader.KEY_AFF_NAME, "max").put(ConfigLoader.KEY_AFF_KEY, "second-banner-unit"));
        sdk.server.setConfig(config);
        sdk.init();
        // waitFor never fails on its own after its 300 rounds, so the assertions that follow are
        // what catch an init that never completes.
        SdkTestSupport.waitFor(() -> MsSDK.isSdkInited());

        ConnectivityManager manager = (ConnectivityManager) sdk.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be restored later; with null set,
        // getActiveNetworkInfo returns null and the SDK sees no network.
        NetworkInfo active = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        MsBannerAd banner = new MsBannerAd(sdk.activity, "banner");
        BannerListener listener = new BannerListener() {
            @Override
            public void onShown() {
                events.add("shown");
            }

            @Override
            public void onClicked() {
                events.add("clicked");
            }
        };
        banner.setBannerAdListener(listener);
        ViewGroup container = (ViewGroup) banner.getBannerView();
        // Five seconds of looper time with no network must add no ad view to the container.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(0, container.getChildCount());

        shadowOf(manager).setActiveNetworkInfo(active);
        // Restoring the network info and sending CONNECTIVITY_ACTION is how the SDK is told the
        // network is back, as a registered receiver would be.
        sdk.activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // loads 300 ms after the network is back; shown 3 s after its view is added
        SdkTestSupport.waitFor(() -> events.contains("shown"));
        // The container's first child is the ad view, and its first child is a TextView whose text
        // names the unit that was loaded.
        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        assertEquals(1, container.getChildCount());
        assertEquals("Ad " + ConfigLoader.KEY_BANNER + "-unit", ((TextView) adView.getChildAt(0)).getText().toString());

        adView.performClick();
        SdkTestSupport.waitFor(() -> events.contains("clicked"));
        // The exact list shows one shown and one click in that order, with no second shown from
        // the other network.
        assertEquals("[shown, clicked]", events.toString());
        // the show is reported under the banner's own placement
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("event " + SdkConstants.EVENT_SHOW + " ")
                && log.msg.contains(SdkConstants.KEY_PLACEMENT + "=banner")));

        // a banner destroyed before its view is shown (3 s after it is added) shows nothing
        MsBannerAd other = new MsBannerAd(sdk.activity, "other");
        other.setBannerAdListener(listener);
        ViewGroup otherContainer = (ViewGroup) other.getBannerView();
        // Waits only until the view is added; destroy then falls inside the 3 s before it would be
        // shown.
        SdkTestSupport.waitFor(() -> otherContainer.getChildCount() == 1);
        other.destroy();
        // Five seconds passes the show delay. The listener is shared with the first banner, so an
        // unchanged list proves the destroyed banner reported nothing.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals("[shown, clicked]", events.toString());
    }

    @Test
    public void aFailedBannerLoadIsRetriedAfterTheConfiguredTimeout() throws Exception {
        SdkTestSupport sdk = new SdkTestSupport();
        sdk.init();
        SdkTestSupport.waitFor(() -> MsSDK.isSdkInited());
        ConnectivityManager manager = (ConnectivityManager) sdk.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = manager.getActiveNetworkInfo();
        MsBannerAd banner = new MsBannerAd(sdk.activity, "banner");
        banner.setBannerAdListener(new BannerListener() {
            @Override
            public void onShown() {
                events.add("shown");
            }

            @Override
            public void onClicked() {
            }
        });
        // the load starts 2 s after the banner is made; its answer comes while offline
        shadowOf(Looper.getMainLooper()).idleFor(2050, TimeUnit.MILLISECONDS);
        // The network is cut just after the request starts, so the answer arrives while offline
        // and the load fails.
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        shadowOf(manager).setActiveNetworkInfo(active);
        // Looper time so far is 2050 + 1000 + 10000 = 13050 ms. The failure came after the 2050 ms
        // mark, so a 15 s retry is not due yet and the container must still be empty.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals(0, ((ViewGroup) banner.getBannerView()).getChildCount());

        // retried 15 s after the failure (the config's first load timeout)
        SdkTestSupport.waitFor(() -> events.contains("shown"));
        // After the retry there must be exactly one ad view, not one per attempt.
        assertEquals(1, ((ViewGroup) banner.getBannerView()).getChildCount());
    }
}
