/*
 * Mutable settings shared through AnalysisController.getConfig: app keys, user, advertising and
 * customer ids, tokens, session start, the privacy flag and the remote config cache.
 */
package app.controller;

import java.util.Map;

public class SdkConfig {

    public Map<String, Object> cacheMap;
    public String appKey;
    public int platformType;
    public long sessionStartTime;
    public String appSecret;
    public String advertisingId ="";

    public Map<String, String> extraParams;
    public String customerId = "";

    public String userId;
    public String pushToken;
    public String uninstallToken;
    public boolean privacyDisabled;
}
