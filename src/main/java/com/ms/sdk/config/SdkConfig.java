/*
 * Singleton holding process-wide SDK settings, created on first getInstance through a holder
 * class. A static InitCallback is kept beside it. getTimeout picks a per-attempt timeout from the
 * stored table.
 */
package com.ms.sdk.config;

import com.ms.sdk.adapter.common.MsInnerAdInfo;
import com.ms.sdk.callback.InitCallback;

import java.util.ArrayList;

public class SdkConfig {
    private boolean enabled;

    private int timeoutCount;

    private String channelId;

    private long[] timeouts = new long[0];

    private ArrayList<MsInnerAdInfo> adInfos = new ArrayList<>();

    private long lastUpdateTime;

    /**
     * Static rather than an instance field, so it can be set before getInstance is ever called and
     * is replaced only by setListener.
     */
    private static InitCallback listener;

    public static void setListener(InitCallback listener) {
        SdkConfig.listener = listener;
    }

    public static InitCallback getListener() {
        return listener;
    }

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return SdkConfigHolder.INSTANCE;
    }

    private static class SdkConfigHolder {
        private static com.ms.sdk.config.SdkConfig INSTANCE = new com.ms.sdk.config.SdkConfig();
    }

    public void setTimeoutCount(int timeoutCount) {
        this.timeoutCount = timeoutCount;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setTimeouts(long[] timeouts) {
        // Stores a copy, so later edits to the caller's array do not change the table; a null
        // argument throws NullPointerException.
        this.timeouts = timeouts.clone();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getTimeoutCount() {
        return timeoutCount;
    }

    /**
     * Indices past the end reuse the last entry: with timeouts {1000, 2000}, index 5 returns 2000.
     * A null or empty table yields 300000 ms (five minutes). A negative index is not clamped and
     * throws.
     */
    public long getTimeout(int index) {
        if (timeouts == null || timeouts.length <= 0) {
            return 5 * 60 * 1000;
        }
        return timeouts[Math.min(index, timeouts.length - 1)];
    }

    public static String getVersion() {
        return "MsSDK_4.0.0.7";
    }
}
