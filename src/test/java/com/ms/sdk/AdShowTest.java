/*
 * Robolectric tests that drive the rewarded video and interstitial ads end to end through
 * SdkTestSupport: initialise, wait for loads, show, press the ad dialog's buttons and compare the
 * recorded callbacks as one string. Every listener writes to the same events list, so order across
 * listeners is part of each check, and each test starts a fresh SdkTestSupport.
 */
package com.ms.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.adapter.interstitial.MaxInterstitalAdapter;
import com.ms.sdk.adapter.video.MaxRewardVideoAdapter;
import com.ms.sdk.adconfig.AdConfigManager;
import com.ms.sdk.adconfig.ConfigItem;
import com.ms.sdk.load.AdLoadListener;
import com.ms.sdk.load.LoadManager;
import com.ms.sdk.strings.ConfigLoader;
import com.ms.sdk.wrapper.interstitial.InterstitialAdListener;
import com.ms.sdk.wrapper.interstitial.InterstitialLoadCallback;
import com.ms.sdk.wrapper.reward.VideoAdLoadListener;
import com.ms.sdk.wrapper.reward.VideoAdShowListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The fullscreen ads as the game's AdManager uses them, over the MAX stand-in's ad dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AdShowTest {
    /**
     * Thread-safe list, as callbacks may fire off the test thread while the test reads it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Test
    public void rewardedVideoLoadsShowsAndRewardsBeforeItCloses() throws Exception {
        SdkTestSupport sdk = new SdkTestSupport();
        MsRewardVideoAd ad = MsRewardVideoAd.getInstance(sdk.activity);
        // asked before the config is there: the missing config is reported to the server
        ad.setLoadCallback(new VideoAdLoadListener() {
            @Override
            public void onLoadSuccess() {
                events.add("loaded");
            }

            @Override
            public void onLoadFail() {
                events.add("load failed");
            }
        });
        sdk.init();
        // Loading follows init, so the callback set beforehand still hears the result.
        SdkTestSupport.waitFor(() -> events.contains("loaded"));
        assertTrue(ad.isReady());
        // Checks both that an error report was sent and that its first one names the missing
        // reward-video source in key=value form.
        assertFalse(sdk.server.requests("/ERROR_ENDPOINT").isEmpty());
        assertTrue(sdk.server.requests("/ERROR_ENDPOINT").get(0).contains(ConfigLoader.KEY_AD_SOURCE + "=" + ConfigLoader.REWARD_VIDEO_NOT_FOUND));

        ad.setVideoAdListener(new VideoAdShowListener() {
            @Override
            public void onRewarded() {
                events.add("rewarded");
            }

            @Override
            public void onShowError(String msg) {
                events.add("show error");
            }

            @Override
            public void onOpenFail(String msg) {
                events.add("open failed");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onAdOpened() {
                events.add("opened");
            }
        });
        ad.show("reward_video");
        SdkTestSupport.waitFor(() -> events.contains("opened"));
        // Taken only after opened, so the ad's dialog is already the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Button 0 acts as a click on the ad and button 1 closes it, as the expected event order
        // shows.
        SdkTestSupport.click(dialog, 0);
        // the video runs 5 s, then the user is rewarded
        SdkTestSupport.waitFor(() -> events.contains("rewarded"));
        SdkTestSupport.click(dialog, 1);

        // clicked precedes rewarded because the click came during the video, and closed comes
        // last, after the reward.
        assertEquals("[loaded, opened, clicked, rewarded, closed]", events.toString());
        // Closing must also dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void interstitialShowsWithItsCallbacksAndRefusesAShowTooSoonAfterTheLast() throws Exception {
        SdkTestSupport sdk = new SdkTestSupport();
        sdk.init();
        // Here the ad is made only once init has finished.
        SdkTestSupport.waitFor(() -> MsSDK.isSdkInited());
        MsInterstitialAd ad = new MsInterstitialAd(sdk.activity, "default_il");
        ad.setLoadCallBack(new InterstitialLoadCallback() {
            @Override
            public void onLoadSuccess(String placement) {
                events.add("loaded " + placement);
            }

            @Override
            public void onLoadFailed(String placement) {
                events.add("load failed " + placement);
            }
        });
        SdkTestSupport.waitFor(() -> events.contains("loaded default_il"));
        assertTrue(ad.isReady());

        ad.setInterstitialAdListener(listener());
        ad.show();
        SdkTestSupport.waitFor(() -> events.contains("opened"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        SdkTestSupport.click(dialog, 0);
        SdkTestSupport.waitFor(() -> events.contains("clicked"));
        SdkTestSupport.click(dialog, 1);
        assertEquals("[loaded default_il, opened, clicked, closed]", events.toString());

        // a show is refused within 1 s of the previous one (and held back within 2.5 s of the
        // last play), on the wall clock
        Thread.sleep(2600);
        // The 2600 ms sleep passes both the 1 s and 2.5 s windows, so the next show is allowed;
        // events from the earlier show are cleared first.
        events.clear();
        ad.setInterstitialAdListener(listener());
        ad.show();
        // Checked straight away: an allowed show reports opened asynchronously, so nothing is
        // recorded yet.
        assertEquals("[]", events.toString());
        ad.setInterstitialAdListener(listener());
        ad.show();
        // This show comes within 1 s of the previous one, so it is refused at once with failed
        // then closed, and no opened is recorded.
        assertEquals("[failed Click to play continuously, ignore clicks, closed]", events.toString());
    }

    @Test
    public void aShowThatFailsToOpenTellsTheShowListenerItFailedThenClosed() throws Exception {
        SdkTestSupport sdk = new SdkTestSupport();
        sdk.init();
        SdkTestSupport.waitFor(() -> MsSDK.isSdkInited());
        MsInterstitialAd interstitial = new MsInterstitialAd(sdk.activity, "default_il");
        MsRewardVideoAd video = MsRewardVideoAd.getInstance(sdk.activity);
        // Both ads must be loaded first, so the failure below comes from opening rather than from
        // a missing ad.
        SdkTestSupport.waitFor(() -> interstitial.isReady() && video.isReady());
        // the ads cannot open over a finishing activity
        sdk.activity.finish();

        interstitial.setInterstitialAdListener(listener());
        interstitial.show();
        SdkTestSupport.waitFor(() -> events.contains("closed"));
        // A show that can't open reports failed with code -4205 and then closed, with no opened.
        assertEquals("[failed show failed with code: -4205, closed]", events.toString());

        events.clear();
        video.setVideoAdListener(new VideoAdShowListener() {
            @Override
            public void onRewarded() {
            }

            @Override
            public void onShowError(String msg) {
            }

            @Override
            public void onOpenFail(String msg) {
                events.add("open failed " + msg);
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        video.show("reward_video");
        SdkTestSupport.waitFor(() -> events.contains("closed"));
        // The rewarded video reports the same code through onOpenFail, not onShowError, then
        // closed.
        assertEquals("[open failed show failed with code: -4205, closed]", events.toString());
    }

    @Test
    public void aLoadBeforeTheNetworkIsInitedFailsAndAKeyAskedAgainWhileLoadingLoadsOnce() throws Exception {
        SdkTestSupport sdk = new SdkTestSupport();
        // A hand-built interstitial source with a unit key of its own and an empty JSON config.
        MsAffInfo aff = new MsAffInfo(MsAdType.INTERSTITIAL);
        aff.mAffName = "max";
        aff.mAffKey = "other-unit";
        aff.mAffJson = "{}";
        MsBaseAdapter[] adapters = {new MaxInterstitalAdapter(), new MaxRewardVideoAdapter()};
        for (MsBaseAdapter adapter : adapters) {
            adapter.destroy();
            adapter.setAffInfo(aff);
            // A null listener must not throw; only the second load reports, so two adapters give
            // two not inited errors.
            adapter.load(null);
            adapter.load(loadListener("early"));
        }
        // onError records the bare message, hence not inited without a name.
        assertEquals("[not inited, not inited]", events.toString());

        events.clear();
        sdk.init();
        SdkTestSupport.waitFor(() -> MsSDK.isSdkInited());
        // The config key joins the ad type and the placement with an underscore.
        ConfigItem slot = AdConfigManager.getInstance().getInterstitialConfig(MsAdType.INTERSTITIAL + "_" + ConfigLoader.PLACEMENT_INTERSTITIAL);
        LoadManager.getInstance().loadAd(slot, aff, loadListener("a"));
        // Same slot and key asked again before the first load ends; both listeners must hear
        // success, in request order.
        LoadManager.getInstance().loadAd(slot, aff, loadListener("b"));
        SdkTestSupport.waitFor(() -> events.size() >= 2);
        // Advancing the main looper 1 s and draining workers lets any late duplicate callback land
        // before the final check.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        SdkTestSupport.awaitWorkers();
        assertEquals("[loaded a, loaded b]", events.toString());
    }

    /**
     * Success is tagged with the given name, an error records only its message, and bids are
     * ignored.
     */
    private <T> AdLoadListener<T> loadListener(String name) {
        return new AdLoadListener<T>() {
            @Override
            public void onLoaded(T loaded) {
                events.add("loaded " + name);
            }

            @Override
            public void onError(T failed, String errorMsg) {
                events.add(errorMsg);
            }

            @Override
            public void onBidded(T bidded, double ecpm, String currency, String bidPlacement) {
            }
        };
    }

    /**
     * Each call gives a fresh listener writing the texts the assertions expect into the shared
     * events list.
     */
    private InterstitialAdListener listener() {
        return new InterstitialAdListener() {
            @Override
            public void onOpened() {
                events.add("opened");
            }

            @Override
            public void onFailed(String errorinfo) {
                events.add("failed " + errorinfo);
            }

            @Override
            public void onClosed() {
                events.add("closed");
            }

            @Override
            public void onClicked() {
                events.add("clicked");
            }
        };
    }
}
