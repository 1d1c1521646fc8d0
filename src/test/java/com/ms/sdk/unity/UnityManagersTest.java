/*
 * Drives RewardManager and BannerManager the way a Unity host would. UnityHost records each
 * sendMessage as code/message/data in order. The reward flow must produce four messages in a fixed
 * order: loaded, show, showed, then close after the dialog's close button is clicked. The banner
 * flow goes through BannerManager, with a listener registered under the placement name before
 * showBanner.
 */
package com.ms.sdk.unity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.ms.sdk.MsSDK;
import com.ms.sdk.SdkTestSupport;
import com.ms.sdk.strings.ConfigLoader;
import com.ms.sdk.wrapper.banner.BannerListener;
import com.ms.sdk.wrapper.banner.BannerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Unity managers driven as a Unity host would: UnityHost stands in the Unity side, calls the
 * managers and receives their messages as UnitySendMessage would.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityManagersTest {

    static class UnityHost implements UnityListener {
        final List<String> messages = new CopyOnWriteArrayList<>();

        @Override
        public void sendMessage(String code, String message, String data) {
            // Joins the fields with "/", so an empty field shows up as two slashes in a row or as
            // a trailing slash.
            messages.add(code + "/" + message + "/" + data);
        }
    }

    @Test
    public void rewardEventsReachTheUnityHostAndBannerEventsItsListener() throws Exception {
        SdkTestSupport sdk = new SdkTestSupport();
        sdk.init();
        SdkTestSupport.waitFor(() -> MsSDK.isSdkInited());
        UnityHost host = new UnityHost();

        RewardManager rewards = RewardManager.getInstance();
        rewards.setActivity(sdk.activity);
        rewards.setUnityListener(host);
        // Binds the load callback after the activity and the listener are set; the first message
        // the host must get is the loaded notice.
        rewards.bindLoadCallback();
        SdkTestSupport.waitFor(() -> !host.messages.isEmpty());
        rewards.showRewardAd("unity_rd");
        // Three messages means loaded, show and showed have arrived.
        SdkTestSupport.waitFor(() -> host.messages.size() == 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Child 1 is the close button, which should produce the close message.
        SdkTestSupport.click(dialog, 1);
        SdkTestSupport.waitFor(() -> host.messages.size() == 4);
        // Loaded carries no data; show carries no message but the placement; showed and close
        // carry both a message and the placement.
        assertEquals("[" + ConfigLoader.REWARD_LOADED_CODE + "/" + ConfigLoader.REWARD_LOADED_MESSAGE + "/, "
                + ConfigLoader.REWARD_SHOW_CODE + "//unity_rd, "
                + ConfigLoader.REWARD_SHOWED_CODE + "/" + ConfigLoader.REWARD_SHOWED_MESSAGE + "/unity_rd, "
                + ConfigLoader.REWARD_CLOSE_CODE + "/" + ConfigLoader.REWARD_CLOSE_MESSAGE + "/unity_rd]", host.messages.toString());

        final List<String> bannerEvents = new CopyOnWriteArrayList<>();
        BannerManager banners = BannerManager.getInstance();
        // The manager gets the activity before any listener is set or banner shown.
        banners.init(sdk.activity);
        banners.setBannerListener("unity_banner", new BannerListener() {
            @Override
            public void onShown() {
                bannerEvents.add("shown");
            }

            @Override
            public void onClicked() {
                bannerEvents.add("clicked");
            }
        });
        banners.showBanner("unity_banner");
        SdkTestSupport.waitFor(() -> bannerEvents.contains("shown"));
        // Only shown is expected, since the banner is never clicked.
        assertEquals("[shown]", bannerEvents.toString());
    }
}
