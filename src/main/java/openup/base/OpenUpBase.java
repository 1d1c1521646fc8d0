/*
 * Holds the process-wide application context and debug flag, and runs one-time setup. init stores
 * the application context, starts logging and queues a task that logs and fills the user-agent
 * strings. It then runs the app-data initializer and both module initializer phases in order and
 * refreshes storage stats. A static flag makes later init calls do nothing, and initWithDebug sets
 * the log debug flag before handing off to init.
 */
package openup.base;

import android.content.Context;

import common.base.core.module.init.AppDataInitializer;
import common.base.core.module.init.ModuleInitializer;
import openup.core.base.runtime.tasks.TaskExecutor;
import app.webview.useragent.UserAgentResolver;
import platform.base.core.log.LogUtils;
import sdk.openup.base.util.config.LogConfig;
import app.storage.StorageStats;

public class OpenUpBase {
    private static Context appContext;
    private static boolean debugMode = false;
    private static boolean initialized = false;

    public static boolean isSupported() {
        return true;
    }

    public static Context getAppContext() {
        return OpenUpBase.appContext;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        OpenUpBase.debugMode = debugMode;
    }

    public static void init(final Context context) {
        if (!initialized) {
            // Set before any setup step, so a second call returns at once even while setup is
            // still in progress.
            initialized = true;
            // The application context belongs to the process, so this static field can hold it for
            // the app's lifetime.
            OpenUpBase.appContext = context.getApplicationContext();
            LogUtils.init(context);
            // This task overrides run, so NamedTask's status tracking and exception catching do not
            // apply to it.
            TaskExecutor.execute(new NamedTask("openupbase init") {
                @Override
                public void run() {
                    showLog();
                    // A false result from fillAll is only logged; setup goes on either way.
                    if (!UserAgentResolver.fillAll()) {
                        LogUtils.error("BaseStrTable exist empty string.....");
                    }
                }
            });
            AppDataInitializer.init(context.getApplicationContext());
            // initFirst always completes before initSecond, both on the calling thread.
            ModuleInitializer.initFirst();
            ModuleInitializer.initSecond();
            StorageStats.refreshStats();
        }
    }

    public static void initWithDebug(Context context, boolean debug) {
        // Set before init so the value is in place when init runs; on a repeat call init does
        // nothing but this flag still changes.
        LogConfig.debug = debug;
        OpenUpBase.init(context);
    }


}
