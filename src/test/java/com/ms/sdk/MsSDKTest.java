/*
 * Tests MsSDK init and what surrounds it: fetching and caching the config, failing offline and
 * recovering on a connectivity broadcast, retrying a refused config, rejecting a config for
 * another mediation, retrying preloads, resetting a failed network init, the SdkConfig timeout
 * default, per-name privacy status, and lifecycle forwarding. Each test builds a fresh
 * SdkTestSupport, which clears the SDK's static state by reflection, so no test depends on
 * another's order. Time moves only through the Robolectric main looper, via waitFor or idleFor,
 * while worker threads run in real time.
 */
package com.ms.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.adapter.networkInit.AdsInitCallback;
import com.ms.sdk.adapter.networkInit.MaxInitManager;
import com.ms.sdk.config.SdkConfig;
import com.ms.sdk.lifecycle.ActivityLifecycleListener;
import com.ms.sdk.managerad.strategy.ParallelRequestStrategy;
import com.ms.sdk.privacy.PrivacyManager.AccessPrivacyInfoStatusEnum;
import com.ms.sdk.privacy.PrivacyManager.AccessPrivacyNameEnum;
import com.ms.sdk.strings.ConfigLoader;

import org.robolectric.shadows.ShadowNetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MsSDKTest {

    @Test
    public void initFetchesAndCachesTheConfigStartsMaxAndReportsSuccess() throws Exception {
        final SdkTestSupport sdk = new SdkTestSupport();
        sdk.init();
        SdkTestSupport.waitFor(() -> MsSDK.isSdkInited());

        // Exactly one entry means the callback was called once, with success.
        assertEquals("[success]", sdk.initResults.toString());
        assertEquals(1, sdk.server.requests("/init/3/ONLINE_CONFIG_PATH").size());
        // The fetched config is written to a file in the app's files directory under
        // PREF_ONLINE_CONFIG.
        File cached = new File(sdk.activity.getFilesDir(), ConfigLoader.PREF_ONLINE_CONFIG);
        assertTrue(cached.exists());
    }

    @Test
    public void initWithoutNetworkFailsAtOnceAndFetchesTheConfigWhenTheNetworkComesBack() throws Exception {
        SdkTestSupport sdk = new SdkTestSupport();
        ConnectivityManager manager = (ConnectivityManager) sdk.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        sdk.init();
        SdkTestSupport.waitFor(() -> !sdk.initResults.isEmpty());
        assertEquals("[failure: no network]", sdk.initResults.toString());
        // No request with the /init/ prefix reached the server, so the failure was reported
        // without trying the network.
        assertEquals(0, sdk.server.requests("/init/").size());

        shadowOf(manager).setActiveNetworkInfo(active);
        sdk.activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SdkTestSupport.waitFor(() -> MsSDK.isSdkInited());
        // The same callback gets a second result after the broadcast, so the SDK keeps it for the
        // later fetch.
        assertEquals("[failure: no network, success]", sdk.initResults.toString());
    }

    @Test
    public void initWithoutCallbackOrNetworkStillStartsTheSdk() throws Exception {
        SdkTestSupport sdk = new SdkTestSupport();
        ConnectivityManager manager = (ConnectivityManager) sdk.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        // Passes a null callback directly; the init still runs once the network returns, without
        // anything to report to.
        MsSDK.init(sdk.activity, null);

        shadowOf(manager).setActiveNetworkInfo(active);
        sdk.activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SdkTestSupport.waitFor(() -> MsSDK.isSdkInited());
        assertTrue(MsSDK.isSdkInited());
    }

    @Test
    public void aRefusedConfigFailsAndIsRetriedThreeTimes() throws Exception {
        SdkTestSupport sdk = new SdkTestSupport();
        // Every request now answers 403.
        sdk.server.setCode(403);
        sdk.init();
        // retries after 1 s, 4 s and 10 s
        SdkTestSupport.waitFor(() -> sdk.server.requests("/init/").size() == 4);
        // A condition that is never true runs all 300 rounds, 30 s of looper time, which is past
        // the 1 + 4 + 10 = 15 s of retry delays, so any fifth attempt would be counted.
        SdkTestSupport.waitFor(() -> false);

        assertEquals(4, sdk.server.requests("/init/").size());
        // Each of the four attempts reports its own failure to the callback.
        assertEquals(4, sdk.initResults.size());
        assertEquals("failure: app key wrong code: 403 status :403", sdk.initResults.get(0));
    }

    @Test
    public void aConfigForAnotherMediationThanTheBundledOneFails() throws Exception {
        SdkTestSupport sdk = new SdkTestSupport();
        // The config names admob while the bundled adapter is MAX; init must report the mismatch
        // message and never mark the SDK inited.
        sdk.server.setConfig(standin.ads.AdServer.config("admob"));
        sdk.init();
        SdkTestSupport.waitFor(() -> !sdk.initResults.isEmpty());

        assertEquals("[failure: 请确定使用的mssdk兼容的聚合版本是否跟引入依赖一致]", sdk.initResults.toString());
        assertFalse(MsSDK.isSdkInited());
    }

    @Test
    public void aFailedPreloadIsRetriedAfterTheConfiguredTimeout() throws Exception {
        SdkTestSupport sdk = new SdkTestSupport();
        ConnectivityManager manager = (ConnectivityManager) sdk.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = manager.getActiveNetworkInfo();
        sdk.init();
        SdkTestSupport.waitFor(() -> sdk.initResults.contains("success"));
        // the preload has asked for its ads; the answers come while offline: every load fails
        SdkTestSupport.awaitWorkers();
        // The worker threads are idle, so the preload requests are already out; cutting the
        // network now makes their answers fail.
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        MsRewardVideoAd ad = MsRewardVideoAd.getInstance(sdk.activity);
        assertFalse(ad.isReady());

        shadowOf(manager).setActiveNetworkInfo(active);
        // One second offline plus twelve seconds online is 13 s after the failures, short of the
        // 15 s retry, so no ad can be ready yet.
        shadowOf(Looper.getMainLooper()).idleFor(12, TimeUnit.SECONDS);
        assertFalse(ad.isReady());
        // the first retry waits 15 s (the config's first load timeout)
        SdkTestSupport.waitFor(ad::isReady);
        assertTrue(ad.isReady());
    }

    @Test
    public void aFailedNetworkInitLeavesTheNetworkNotInitedSoALaterInitTriesAgain() throws Exception {
        SdkTestSupport sdk = new SdkTestSupport();
        // Robolectric's mutable package info holds the manifest metadata the SDK reads, so
        // removing applovin.sdk.key here is seen at init.
        Bundle metaData = shadowOf(sdk.activity.getPackageManager()).getInternalMutablePackageInfo(sdk.activity.getPackageName()).applicationInfo.metaData;
        String key = metaData.getString("applovin.sdk.key");
        metaData.remove("applovin.sdk.key");
        sdk.init();
        SdkTestSupport.waitFor(() -> !sdk.initResults.isEmpty());
        // The message keeps the double spaces the SDK puts around the key name.
        assertEquals("[failure: applovin.sdk.key  is null in  manifest]", sdk.initResults.toString());
        // A failed init must leave the manager's inited flag false; otherwise the later initAds
        // call would not try again.
        assertFalse(MaxInitManager.getInstance().isMgrInited());

        // The key is put back and initAds is called directly on MaxInitManager, bypassing
        // MsSDK.init, with its own callback appending to the same list.
        metaData.putString("applovin.sdk.key", key);
        MsAffInfo aff = new MsAffInfo(MsAdType.REWARDVIDEO);
        aff.mAffKey = "app-key";
        MaxInitManager.getInstance().initAds("max", sdk.activity, aff, new AdsInitCallback() {
            @Override
            public void onInitSuccess(String name) {
                sdk.initResults.add("success");
            }

            @Override
            public void onInitFail(String name, String msg) {
                sdk.initResults.add("failure: " + msg);
            }
        });
        // Two results means the earlier failure plus this call's own result.
        SdkTestSupport.waitFor(() -> sdk.initResults.size() == 2);
        assertTrue(MaxInitManager.getInstance().isMgrInited());
    }

    @Test
    public void loadTimeoutsFallBackToFiveMinutesAndANullConfigStopsTheLoads() throws Exception {
        // The no-arg constructor is private, so it is opened by reflection; with no loaded config,
        // getTimeout(0) must fall back to 300000 ms, that is, five minutes.
        Constructor<SdkConfig> constructor = SdkConfig.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        assertEquals(300000, constructor.newInstance().getTimeout(0));

        SdkTestSupport sdk = new SdkTestSupport();
        sdk.init();
        ParallelRequestStrategy strategy = new ParallelRequestStrategy(null);
        strategy.setConfig(null);
        // With a null config, start must return without throwing; the waitFor after it only lets
        // the init started above finish before the next test.
        strategy.start(sdk.activity);
        SdkTestSupport.waitFor(() -> MsSDK.isSdkInited());
    }

    @Test
    public void privacyStatusIsKeptPerNameAndAppliedToMaxAtInit() throws Exception {
        SdkTestSupport sdk = new SdkTestSupport();
        MsSDK.setAccessPrivacyInfoStatus(sdk.activity, AccessPrivacyNameEnum.GDPR, AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusDenied);
        MsSDK.setAccessPrivacyInfoStatus(sdk.activity, AccessPrivacyNameEnum.CCPA, AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusDenied);
        // a later status replaces the earlier one of the same name only
        MsSDK.setAccessPrivacyInfoStatus(sdk.activity, AccessPrivacyNameEnum.CCPA, AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusAccepted);
        assertEquals(AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusDenied, MsSDK.getAccessPrivacyInfoStatus(sdk.activity, AccessPrivacyNameEnum.GDPR));
        assertEquals(AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusAccepted, MsSDK.getAccessPrivacyInfoStatus(sdk.activity, AccessPrivacyNameEnum.CCPA));
        // A name never set reads as AccessPrivacyInfoStatusUnkown, spelled as the enum declares
        // it.
        assertEquals(AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusUnkown, MsSDK.getAccessPrivacyInfoStatus(sdk.activity, AccessPrivacyNameEnum.COPPA));

        // All three AppLovin flags are set true first, so the false values read after init must
        // have been written by init.
        AppLovinPrivacySettings.setHasUserConsent(true, sdk.activity);
        AppLovinPrivacySettings.setDoNotSell(true, sdk.activity);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(true, sdk.activity);
        sdk.init();
        SdkTestSupport.waitFor(() -> MsSDK.isSdkInited());
        // only a denied status withholds consent
        assertFalse(AppLovinPrivacySettings.hasUserConsent(sdk.activity));
        assertFalse(AppLovinPrivacySettings.isDoNotSell(sdk.activity));
        assertFalse(AppLovinPrivacySettings.isAgeRestrictedUser(sdk.activity));
    }

    @Test
    public void activityLifecycleReachesTheRegisteredListeners() throws Exception {
        SdkTestSupport sdk = new SdkTestSupport();
        final List<String> calls = new ArrayList<>();
        // A dynamic Proxy records the name of every listener method called, so no concrete
        // listener class is needed.
        ActivityLifecycleListener listener = (ActivityLifecycleListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ActivityLifecycleListener.class}, (proxy, method, args) -> calls.add(method.getName()));
        sdk.init();
        // The listener is added straight to the static SdkBase.listeners after init.
        SdkBase.listeners.add(listener);
        MsSDK.onStart(sdk.activity);
        MsSDK.onPause(sdk.activity);
        MsSDK.onBackPressed(sdk.activity);
        MsSDK.onDestroy(sdk.activity);
        // Each MsSDK lifecycle call maps to one listener method, in call order.
        assertEquals("[onActivityStarted, onPause, onBackPressed, onActivityDestroyed]", calls.toString());
        SdkTestSupport.waitFor(() -> MsSDK.isSdkInited());
    }
}
