package com.ms.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ms.sdk.strings.ConfigLoader;

import org.robolectric.shadows.ShadowNetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MsSDKTest {

    @Test
    public void initFetchesAndCachesTheConfigStartsMaxAndReportsSuccess() throws Exception {
        final SdkTestSupport sdk = new SdkTestSupport();
        sdk.init();
        SdkTestSupport.waitFor(() -> MsSDK.isSdkInited());

        assertEquals("[success]", sdk.initResults.toString());
        assertEquals(1, sdk.server.requests("/init/3/ONLINE_CONFIG_PATH").size());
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
        assertEquals(0, sdk.server.requests("/init/").size());

        shadowOf(manager).setActiveNetworkInfo(active);
        sdk.activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SdkTestSupport.waitFor(() -> MsSDK.isSdkInited());
        assertEquals("[failure: no network, success]", sdk.initResults.toString());
    }

    @Test
    public void aRefusedConfigFailsAndIsRetriedThreeTimes() throws Exception {
        SdkTestSupport sdk = new SdkTestSupport();
        sdk.server.setCode(403);
        sdk.init();
        // retries after 1 s, 4 s and 10 s
        SdkTestSupport.waitFor(() -> sdk.server.requests("/init/").size() == 4);
        SdkTestSupport.waitFor(() -> false);

        assertEquals(4, sdk.server.requests("/init/").size());
        assertEquals(4, sdk.initResults.size());
        assertEquals("failure: app key wrong code: 403 status :403", sdk.initResults.get(0));
    }

    @Test
    public void aConfigForAnotherMediationThanTheBundledOneFails() throws Exception {
        SdkTestSupport sdk = new SdkTestSupport();
        sdk.server.setConfig(server.ads.AdServer.config("admob"));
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
        // the preload's answers come while offline: every load fails
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        MsRewardVideoAd ad = MsRewardVideoAd.getInstance(sdk.activity);
        assertFalse(ad.isReady());

        shadowOf(manager).setActiveNetworkInfo(active);
        shadowOf(Looper.getMainLooper()).idleFor(12, TimeUnit.SECONDS);
        assertFalse(ad.isReady());
        // the first retry waits 15 s (the config's first load timeout)
        SdkTestSupport.waitFor(ad::isReady);
        assertTrue(ad.isReady());
    }
}
