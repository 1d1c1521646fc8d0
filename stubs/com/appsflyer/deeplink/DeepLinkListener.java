/*
 * Stand-in for the AppsFlyer SDK's DeepLinkListener (ad attribution, not rebuilt here).
 */
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
