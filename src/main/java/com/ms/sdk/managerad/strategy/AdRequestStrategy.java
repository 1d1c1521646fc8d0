/*
 * Contract for an ad request strategy: it takes a ConfigItem, starts or preloads loading, hands
 * out a loaded adapter for a position, and reacts when an adapter is shown.
 */
package com.ms.sdk.managerad.strategy;

import android.content.Context;

import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adconfig.ConfigItem;

import java.util.HashSet;

public interface AdRequestStrategy<T extends MsBaseAdapter> {

    void start(Context context);

    void onAdShown(T adapter);

    void setConfig(ConfigItem configItem);

    void preload(Context context);

    T obtainAdapter(Context context, String pos, boolean triggerNextRequest);

    HashSet getValidAffNames();

}
