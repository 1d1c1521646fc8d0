/*
 * Callback for a click on a loaded banner.
 */
package com.ms.sdk.adapter.banner;

public interface MsBannerListener {
    void onClicked();
}
