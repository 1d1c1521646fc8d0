/*
 * Static entry point that initializes the ad SDK once. It keeps the application context and a weak
 * reference to the latest Activity, and passes privacy and debug settings on to their managers.
 * init uses the inherited initialized flag to block repeat runs and stores the optional callback
 * in SdkConfig. startSdkTasks then sets up the base runtime, queues a background config check and
 * registers version and platform parameters. It also creates the lifecycle listener list that
 * SdkBase reads, reports a missing network to the callback and asks ConfigManager to refresh.
 * getContext prefers the remembered Activity and falls back to the application context.
 */
package com.ms.sdk;

import android.app.Activity;
import android.content.Context;

import com.ms.sdk.callback.InitCallback;
import com.ms.sdk.adconfig.AdConfigManager;
import com.ms.sdk.adconfig.ConfigManager;
import com.ms.sdk.privacy.PrivacyManager;
import com.ms.sdk.util.AdapterDetector;

import openup.base.OpenUpBase;
import openup.base.NamedTask;
import platform.base.core.data.util.KeyValueStore;
import common.base.core.module.init.ModuleInitializer;
import openup.core.base.runtime.tasks.TaskExecutor;
import platform.base.core.log.LogUtils;
import net.ixtero.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * mssdk的入口
 *
 */
public class MsSDK extends SdkBase {
    /**
     * Log tag taken from the SDK version during init and passed to LogUtils.
     */
    private static String logTag;
    // 是否初始化完毕
    public static AtomicBoolean sInited = new AtomicBoolean(false);
    // 获取上下文
    private static Context appContext;
    // 获取Activity的上下文，防止Activity内存泄露
    private static WeakReference<Activity> activityRef;
    // 全局zone key
    private static final String globalZoneKey = "KEY_ADS_GLOBAL_ZONE_FOREIGN".toLowerCase(Locale.ROOT);

    public static final String KEY_ADS_ABTEST_DISENALBE = "KEY_ADS_ABTEST_DISENALBE".toLowerCase(Locale.ROOT);
    public static String impressData;
    /**
     * 记住Activity的上下文
     * @param activity Activity
     */
    protected static void rememberActivity(Activity activity) {
        // A null Activity is ignored, so the previously remembered one stays; otherwise the old
        // reference is cleared and replaced, and only the latest Activity is kept.
        if (activity != null) {
            if (activityRef != null) {
                activityRef.clear();
            }
            activityRef = new WeakReference<Activity>(activity);
        }
    }

    /**
     * 检查用户对AccessPrivacyName信息的状态
     *
     * @param c：
     *            为空时返回AccessPrivacyInfoStatusUnkown
     * @param privacy：
     *            NonNull
     * @return 返回一个枚举的结果
     */
    public static PrivacyManager.AccessPrivacyInfoStatusEnum getAccessPrivacyInfoStatus(
            Context c, PrivacyManager.AccessPrivacyNameEnum privacy) {
        if (c == null) {
            return PrivacyManager.AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusUnkown;
        }
        return PrivacyManager.getAccessPrivacyInfoStatus(c, privacy);
    }

    /**
     * 获取上下文:
     * <p>
     * activityRef != null ? activityRef : applicationContext
     * </p>
     * @return 上下文
     */
    public static Context getContext() {
        // The weak reference is cleared once the Activity is garbage-collected; in that case the
        // application context is returned, which is null until init has run.
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        return appContext;
    }

    /**
     * 初始化sdk
     *
     * @param context context，activity或者application上下文均可
     * @param initCallback 注册初始化回调，可为空
     */
    public static void init(Context context, InitCallback initCallback) {
        if (context == null) {
            throw new IllegalArgumentException("context should not be null");
        }
        // After the first call, later calls return here, so a different InitCallback passed later
        // is never registered.
        if (initialized) {
            return;
        }

        initialized = true;
        logTag = com.ms.sdk.config.SdkConfig.getVersion();

        // 注册初始化回调
        if (initCallback != null) com.ms.sdk.config.SdkConfig.setListener(initCallback);
        LogUtils.setTag(logTag);
        // Only an Activity is remembered; an application context leaves any earlier Activity
        // reference unchanged.
        if (context instanceof Activity) {
            rememberActivity((Activity)context);
        }
        // 获取上下文
        appContext = context.getApplicationContext();
        // Stores the lower-cased global zone flag as true on each first init.
        KeyValueStore.putBoolean(context, globalZoneKey, true);
        startSdkTasks(context);
    }

    /**
     * 日志开关
     *
     * @return 用于打印切换
     */
    public static boolean isLogOpened() {
        return AdConfigManager.getInstance().isRewardEnabled();
    }

    /**
     * 判断sdk是否初始化完成
     *
     * @return true表示sdk初始化完成
     */
    public static boolean isSdkInited() {
        return sInited.get();
    }

    /***
     * 设置用户对AccessPrivacyName的授权状态
     *
     * @param c:
     *            为空时不做处理
     * @param privacy：
     *            NonNull
     * @param status：
     *            NonNull
     */
    public static void setAccessPrivacyInfoStatus(Context c,
                                                  PrivacyManager.AccessPrivacyNameEnum privacy,
                                                  PrivacyManager.AccessPrivacyInfoStatusEnum status) {
        if (c == null) {
            return;
        }
        PrivacyManager.setAccessPrivacyInfoStatus(c, privacy, status);
    }

    /**
     * 设置调试开关（setDebugging）
     *
     * @param enable 用于设置开关
     */
    public static void setDebuggable(boolean enable) {
        OpenUpBase.setDebugMode(enable);
        LogUtils.setDebug(enable);
    }

    // 开始初始化
    private static void startSdkTasks(Context context) {
        // Passes true for debug on every init, whatever setDebuggable was given.
        OpenUpBase.initWithDebug(context, true);
        // Runs off the caller's thread; a failed config check is only logged and neither fails
        // init nor reaches the callback.
        TaskExecutor.execute(new NamedTask("mssdk initSdk") {
            @Override
            public void run() {
                showLog();
                if (!com.ms.sdk.strings.ConfigLoader.ensureConfigLoaded()) {
                    LogUtils.error("AdsStrTable exist empty string!");
                }
            }
        });
        // 设置mssdk版本
        ModuleInitializer.addParam("__sdk_ver", String.valueOf(BuildConfig.VERSION_CODE));
        // 设置子版本
        ModuleInitializer.addParam("__sub_ver", BuildConfig.VERSION_NAME);
        // 设置mssdk的平台
        ModuleInitializer.addParam("__sdk_platform", "mssdk");

        ModuleInitializer.addEnvParam("__env", "1");

        // Replaces the lifecycle listener list; until this runs, the SdkBase lifecycle methods
        // return early because the list is null. The copy-on-write list lets listeners be added
        // while a lifecycle dispatch is iterating.
        listeners = new CopyOnWriteArrayList<>();
        LogUtils.info("内部聚合" + AdapterDetector.getAdapterName());
        // 判断是否有网
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // Without network the init callback receives "no network" at once; the config refresh
            // below then waits for the network and runs when it comes back.
            if (com.ms.sdk.config.SdkConfig.getListener() != null) {
                com.ms.sdk.config.SdkConfig.getListener().onFailure("no network");
            }
        }
        // 刷新mssdk配置
        ConfigManager.getInstance().refreshConfig();
    }
}
