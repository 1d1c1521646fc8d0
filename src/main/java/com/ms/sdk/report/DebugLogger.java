/*
 * Formats every load and reward event as one debug line through a single private helper. The
 * public methods differ only in their kind label and in whether the line is tagged as reward. The
 * plugin, click, reward and close reports always pass the reward tag. Nothing here checks
 * DebugSwitch, so every call writes a line.
 */
package com.ms.sdk.report;

import java.util.Arrays;

import platform.base.core.log.LogUtils;

/**
 * The SDK's debug trail of loads and plugin-side reward events, written to the debug log while
 * DebugSwitch is on (its callers check it).
 */
public class DebugLogger {

    private static void log(String kind, boolean isReward, String placement, String affJson, String... details) {
        // logStart(false, "main", "{}", "ok", "r1") writes "[IL] load start placement=main aff={}
        // [ok, r1]".
        LogUtils.debug((isReward ? "[RD] " : "[IL] ") + kind + " placement=" + placement + " aff=" + affJson + " " + Arrays.toString(details));
    }

    public static void logStart(boolean isReward, String placement, String affJson, String msg, String requestId) {
        // The message and the request id become the first two details.
        log("load start", isReward, placement, affJson, msg, requestId);
    }

    public static void logSuccess(boolean isReward, String placement, String affJson, String... details) {
        // Details pass through as given, and a call with no details prints [].
        log("load success", isReward, placement, affJson, details);
    }

    public static void logError(boolean isReward, String placement, String affJson, String msg, String extra) {
        log("load error", isReward, placement, affJson, msg, extra);
    }

    public static void reportPluginShow(String placement, String affJson, String ext, String requestId) {
        // Reward-only events pass true, so their lines always start with [RD], and ext comes
        // before requestId.
        log("plugin show", true, placement, affJson, ext, requestId);
    }

    public static void reportPluginShowDid(String placement, String affJson, String ext, String requestId) {
        log("plugin did show", true, placement, affJson, ext, requestId);
    }

    public static void reportRewardClick(String placement, String affJson, String ext, String requestId) {
        log("click", true, placement, affJson, ext, requestId);
    }

    public static void reportRewardGiven(String placement, String affJson, String ext, String requestId) {
        log("reward given", true, placement, affJson, ext, requestId);
    }

    public static void reportRewardCancel(String placement, String affJson, String ext, String requestId) {
        log("reward cancel", true, placement, affJson, ext, requestId);
    }

    public static void reportRewardClose(String placement, String affJson, String ext, String requestId) {
        log("close", true, placement, affJson, ext, requestId);
    }
}
