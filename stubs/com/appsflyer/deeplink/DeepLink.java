/*
 * Stand-in for the AppsFlyer SDK's DeepLink (ad attribution, not rebuilt here): the parameters of
 * the link that opened the app.
 */
package com.appsflyer.deeplink;

import android.net.Uri;

public class DeepLink {
    private final Uri link;

    public DeepLink(Uri link) {
        this.link = link;
    }

    /**
     * Always false, unlike AppsFlyer, which gives true for a deferred deep link.
     */
    public boolean isDeferred() {
        return false;
    }

    public String getDeepLinkValue() {
        return link.getQueryParameter("deep_link_value");
    }

    public String getAfSub1() {
        return link.getQueryParameter("deep_link_sub1");
    }

    public String getAfSub2() {
        return link.getQueryParameter("deep_link_sub2");
    }

    public String getAfSub3() {
        return link.getQueryParameter("deep_link_sub3");
    }

    @Override
    public String toString() {
        return link.toString();
    }
}
