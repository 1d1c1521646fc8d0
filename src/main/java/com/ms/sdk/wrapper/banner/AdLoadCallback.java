/*
 * Load callback for one ad source at one position in the load order. On error it asks the owning
 * banner to retry. Certain facebook error messages add an extra first delay. On success it stores
 * the impression data, resets that position's retry count and posts a task that adds the adapter's
 * view.
 */
package com.ms.sdk.wrapper.banner;

import android.text.TextUtils;

import com.ms.sdk.adapter.banner.BannerAdapter;
import com.ms.sdk.adapter.banner.MsBannerLoadCallback;

import openup.core.base.runtime.tasks.TaskExecutor;
import platform.base.core.log.LogUtils;

/**
 * 封装后的横幅广告加载回调
 */
class AdLoadCallback implements MsBannerLoadCallback {

    final MsBannerAd banner;

    final BannerAdapter adapter;

    final int index;

    AdLoadCallback(MsBannerAd banner, BannerAdapter adapter, int index) {
        this.banner = banner;
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onError(String msg) {
        try {
            long delay = 0L;
            // The extra delay applies only when the message is non-empty and the source name
            // contains "facebook". For example, "No fill" gives 45 * 60 * 1000 = 2,700,000 ms on
            // top of the normal retry delay, and any other message keeps 0.
            if (!TextUtils.isEmpty(msg) && this.adapter.getAffInfo().mAffName.contains("facebook")) {
                if (msg.contains("Ad was re-loaded too frequently")) {
                    delay = 35 * 60 * 1000;
                } else if (msg.contains("No fill")) {
                    delay = 45 * 60 * 1000;
                } else if (msg.contains("Application is blocked")) {
                    delay = 15 * 60 * 1000;
                }
            }
            this.banner.retryLoad(this.index, this.adapter, delay);
        } catch (Throwable ignored) {}

    }

    @Override
    public void onLoaded(String impressData) {
        this.banner.impressData = impressData;

        try {
            LogUtils.info("MsBannerAd: " + this.banner.mPlacement + ": onLoaded " + this.adapter.getAffInfo().mAffName);
            // Resetting to 0 lets later failures at this index go through the full retry schedule
            // again.
            this.banner.mRetryMap.put(this.index, 0); // 重置加载失败次数
            TaskExecutor.post(new AddViewRunnable(this, "banner onLoaded"));
        } catch (Throwable ignored) {
        }
    }

}
