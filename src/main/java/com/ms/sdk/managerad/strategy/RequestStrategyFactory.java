/*
 * Keeps one request strategy per ad type and placement in a static concurrent map, and starts it.
 * startStrategy creates the strategy on first use, applies the config through setConfig, then
 * calls start. getStrategy only looks up and returns null for a key that startStrategy has not
 * used.
 */
package com.ms.sdk.managerad.strategy;

import android.content.Context;

import com.ms.sdk.adconfig.ConfigItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestStrategyFactory {
    private static volatile Map<String, AdRequestStrategy> strategies = new ConcurrentHashMap<>();

    public enum Type {
        Parallel,
    }

    /**
     * Only Type.Parallel creates a strategy; a null type yields null.
     */
    private static AdRequestStrategy createStrategy(Type strategyType, ConfigItem configItem) {
        AdRequestStrategy strategy = null;
        if (strategyType == Type.Parallel) {
            strategy = new ParallelRequestStrategy(configItem);
        }
        return strategy;
    }

    public static void startStrategy(ConfigItem configItem, Context context) {
        AdRequestStrategy requestStrategy = getOrCreateStrategy(configItem);
        requestStrategy.setConfig(configItem);
        requestStrategy.start(context);
    }

    /*
     * 可能返回null
     */
    public static AdRequestStrategy getStrategy(ConfigItem configItem) {
        String key = strategyKey(configItem);
        AdRequestStrategy requestStrategy = strategies.get(key);
        return requestStrategy;
    }

    /**
     * The key joins the ad type and upPlacement with an underscore, so configs that share both map
     * to one strategy.
     */
    private static String strategyKey(ConfigItem configItem) {
        return configItem.getAdType() + "_" + configItem.getUpPlacement();
    }

    private static AdRequestStrategy getOrCreateStrategy(ConfigItem configItem) {
        String key = strategyKey(configItem);
        // Once created, a strategy is reused for its key, and later configs reach it only through
        // setConfig.
        if (!strategies.containsKey(key)) {
            AdRequestStrategy requestStrategy = createStrategy(configItem.getStrategyType(), configItem);
            strategies.put(key, requestStrategy);
        }
        return strategies.get(key);
    }
}
