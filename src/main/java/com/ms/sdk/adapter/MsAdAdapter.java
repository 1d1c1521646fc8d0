/*
 * Contract that every fullscreen network adapter fills: load reports to an AdLoadListener, isReady
 * tells whether show may run, and getAdType names the format.
 */
package com.ms.sdk.adapter;

import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.load.AdLoadListener;

/**
 * One network's fullscreen ad: loads, reports by the aff's primary key, shows.
 */
public interface MsAdAdapter {
    boolean isReady();

    void destroy();

    void load(AdLoadListener<String> callback);

    void show();

    void recycleForPreload();

    void restoreForPreload();

    MsAdType getAdType();
}
