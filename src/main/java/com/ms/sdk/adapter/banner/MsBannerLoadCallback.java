/*
 * Banner load result: impression info on success, a message on error.
 */
package com.ms.sdk.adapter.banner;

public interface MsBannerLoadCallback {
    void onLoaded(String impressData);

    void onError(String msg);
}
