/*
 * Runs the ads through AdFacade as the game does. start resets AdManager, registers the listener
 * with loadAd, then calls initSdk, and the tests wait on what the listener records. Load results
 * go to loads and show callbacks go to events, so the order asserted for each show is not mixed
 * with reloads. Clicks on the shown dialog play the user's taps: button 0 grants the reward or
 * clicks the interstitial, and button 1 closes it.
 */
package org.brironor.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ms.sdk.MsSDK;
import com.ms.sdk.SdkTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The game's ads as the bridge drives them (AdFacade), through the ad SDK over the MAX stand-in
 * and the ad server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFacadeTest {
    /**
     * Copy-on-write lists, because waitFor reads them while callbacks add to them.
     */
    private final List<String> loads = new CopyOnWriteArrayList<>();
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Test
    public void initLoadsBothAdsThenEachShowReportsItsCallbacks() throws Exception {
        SdkTestSupport sdk = start();
        SdkTestSupport.waitFor(() -> loads.contains("rewardLoaded true") && loads.contains("interstitialLoaded default_il true"));
        assertTrue(AdFacade.isAdReady(sdk.activity, true));
        assertTrue(AdFacade.isAdReady(sdk.activity, false));

        AdFacade.showRewardVideo();
        SdkTestSupport.waitFor(() -> events.contains("rewardPlayed true"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        SdkTestSupport.click(dialog, 0);
        SdkTestSupport.waitFor(() -> events.contains("rewardGranted true"));
        SdkTestSupport.click(dialog, 1);
        SdkTestSupport.waitFor(() -> events.contains("rewardClosed"));
        // The reward flow reports played, shown, granted and closed in that order, with nothing
        // else in between.
        assertEquals("[rewardPlayed true, rewardShown, rewardGranted true, rewardClosed]", events.toString());

        events.clear();
        AdFacade.showInterstitial("default_il");
        SdkTestSupport.waitFor(() -> events.contains("interstitialShown true"));
        dialog = ShadowDialog.getLatestDialog();
        SdkTestSupport.click(dialog, 0);
        SdkTestSupport.waitFor(() -> events.contains("interstitialClicked"));
        SdkTestSupport.click(dialog, 1);
        // There is no wait before this check, so the close must already be recorded when the click
        // returns.
        assertEquals("[interstitialShown true, interstitialClicked, interstitialClosed]", events.toString());

        // after destroy no activity is held: a show does nothing
        AdFacade.destroy(sdk.activity);
        // No assert follows; the call only has to return without throwing.
        AdFacade.showRewardVideo();
    }

    @Test
    public void loadsThatNeverFillAreReportedAndRetriedAndShowsFail() throws Exception {
        SdkTestSupport sdk = start();
        // offline from the moment the SDK has started, before the MAX stand-in answers its loads
        for (int i = 0; i < 300 && !MsSDK.isSdkInited(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A null active network makes the device appear offline to any code that asks the
        // ConnectivityManager.
        shadowOf((ConnectivityManager) sdk.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // the SDK gives a load up after a minute; AdManager asks again 4 s later
        for (int i = 0; i < 400 && loads.size() < 4; i++) {
            // Each pass moves the looper clock one second, so the 400 passes cover up to 400
            // simulated seconds, enough for two rounds of failed loads.
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        // Two failures per ad, the first load and one retry, make four load reports in all, which
        // is when the loop stops.
        assertEquals(2, Collections.frequency(loads, "rewardLoaded false"));
        assertEquals(2, Collections.frequency(loads, "interstitialLoaded default_il false"));
        assertFalse(AdFacade.isAdReady(sdk.activity, true));

        AdFacade.showRewardVideo();
        AdFacade.showInterstitial("default_il");
        SdkTestSupport.waitFor(() -> events.contains("interstitialClosed"));
        // With nothing loaded, each show still reports failure followed by its close.
        assertEquals("[rewardPlayed false, rewardClosed, interstitialShown false, interstitialClosed]", events.toString());
    }

    /** Starts the ads as the game does, from AdManager's state as a new process has it. */
    private SdkTestSupport start() throws Exception {
        SdkTestSupport sdk = new SdkTestSupport();
        Field initialized = AdManager.class.getDeclaredField("sdkInitialized");
        initialized.setAccessible(true);
        // Reset so initSdk runs the full start again, as in a new process, whichever test ran
        // first.
        initialized.set(null, false);
        AdFacade.loadAd(sdk.activity, "default_il", listener());
        // loadAd registers the listener before initSdk, so the load results from the start are
        // reported.
        AdFacade.initSdk("");
        return sdk;
    }

    private AdFacade.AdLoadListener listener() {
        return new AdFacade.AdLoadListener() {
            @Override
            public void onRewardClosed() {
                events.add("rewardClosed");
            }

            @Override
            public void onRewardShown() {
                events.add("rewardShown");
            }

            @Override
            public void onInterstitialShown(boolean show) {
                events.add("interstitialShown " + show);
            }

            @Override
            public void onRewardGranted(boolean granted) {
                events.add("rewardGranted " + granted);
            }

            @Override
            public void onRewardLoaded(boolean loaded) {
                loads.add("rewardLoaded " + loaded);
            }

            @Override
            public void onInterstitialLoaded(String placement, boolean success) {
                loads.add("interstitialLoaded " + placement + " " + success);
            }

            @Override
            public void onRewardPlayed(boolean played) {
                events.add("rewardPlayed " + played);
            }

            @Override
            public void onInterstitialClosed() {
                events.add("interstitialClosed");
            }

            @Override
            public void onInterstitialClicked() {
                events.add("interstitialClicked");
            }
        };
    }
}
