/*
 * Stand-in for the AppsFlyer SDK's DeepLinkResult (ad attribution, not rebuilt here).
 */
package com.appsflyer.deeplink;

public class DeepLinkResult {
    /**
     * AppsFlyer also has ERROR; this stub does not.
     */
    public enum Status { FOUND, NOT_FOUND }

    private final DeepLink deepLink;

    public DeepLinkResult(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public Status getStatus() {
        return deepLink != null ? Status.FOUND : Status.NOT_FOUND;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }
}
