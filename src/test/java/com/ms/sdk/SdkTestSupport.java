/*
 * Gives each test a fresh SDK in a fixed order. settle first lets work left by an earlier test end
 * and drops its delayed tasks. The AdServer is then set back to a 200 code, the MAX config and an
 * empty request log. reset clears the SDK's static flags, singletons and maps by reflection, and
 * only then is a new Activity built. init calls MsSDK.init with a callback that records each
 * result as text in initResults. waitFor and awaitWorkers are the only ways the tests move time
 * forward.
 */
package com.ms.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.ms.sdk.adapter.networkInit.MaxInitManager;
import com.ms.sdk.adapter.networkInit.MsAdInitManager;
import com.ms.sdk.adconfig.AdConfigManager;
import com.ms.sdk.callback.InitCallback;
import com.ms.sdk.load.LoadManager;
import com.ms.sdk.managerad.strategy.RequestStrategyFactory;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import openup.core.base.runtime.tasks.TaskExecutor;
import standin.ads.AdServer;

/**
 * Starts the SDK as the game does (MsSDK.init from an activity) against the stand-in server, each
 * test from a fresh process state.
 */
public class SdkTestSupport {
    /**
     * Callbacks add results while waitFor conditions read the list, so it is a copy-on-write list.
     */
    public final List<String> initResults = new CopyOnWriteArrayList<>();
    public final AdServer server;
    public final Activity activity;

    public SdkTestSupport() throws Exception {
        settle();
        server = AdServer.start();
        // Tests change the code and config, for example to 403 or admob, so each new support
        // object puts both back and clears the request log.
        server.setCode(200);
        server.setConfig(AdServer.config("max"));
        server.clear();
        reset();
        // setup() takes the activity through create, start and resume before the SDK sees it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    public void init() {
        MsSDK.init(activity, new InitCallback() {
            @Override
            public void onSuccess() {
                initResults.add("success");
            }

            @Override
            public void onFailure(String description) {
                initResults.add("failure: " + description);
            }
        });
    }

    /** Runs the main looper 100 ms at a time (and lets the worker threads run) until done. */
    public static void waitFor(Condition condition) throws Exception {
        // At most 300 rounds of 100 ms, that is 30 s of looper time; it returns without failing if
        // the condition never holds. The 10 ms sleep gives worker threads real time to run between
        // rounds.
        for (int i = 0; i < 300 && !condition.done(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    public interface Condition {
        boolean done() throws Exception;
    }

    /** Clicks the ad view (0) or the close button (1) of the MAX stand-in's ad dialog. */
    public static void click(Dialog dialog, int child) {
        // The dialog's content view holds one layout whose children are the ad view at 0 and the
        // close button at 1.
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(child).performClick();
    }

    /** Waits until the SDK's worker threads are idle (the main looper's clock stands still). */
    public static void awaitWorkers() throws Exception {
        // Reads TaskExecutor's private static pool. getActiveCount counts only running tasks, and
        // the wait is capped at 200 × 20 ms = 4 s.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) field(TaskExecutor.class, "pool").get(null);
        for (int i = 0; i < 200 && pool.getActiveCount() > 0; i++) {
            Thread.sleep(20);
        }
    }

    /**
     * Lets the work a previous test left on the SDK's threads end (running what it left due on the
     * main looper), and drops its delayed tasks.
     */
    private static void settle() throws Exception {
        // Three rounds, because work run on the main looper can start worker tasks and worker
        // tasks can post back to the looper.
        for (int round = 0; round < 3; round++) {
            awaitWorkers();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // workHandler may not have been created yet, hence the null check; a null token removes
        // every pending callback and message.
        Handler delayed = (Handler) field(TaskExecutor.class, "workHandler").get(null);
        if (delayed != null) {
            delayed.removeCallbacksAndMessages(null);
        }
    }

    private static void reset() throws Exception {
        // Both init flags are cleared so isSdkInited starts false and init runs in full again.
        SdkBase.initialized = false;
        MsSDK.sInited.set(false);
        set(AdConfigManager.class, null, "instance", null);
        set(MsAdInitManager.class, MaxInitManager.getInstance(), "managerInited", new AtomicBoolean());
        set(MsAdInitManager.class, MaxInitManager.getInstance(), "managerIniting", new AtomicBoolean());
        set(MsRewardVideoAd.class, null, "instance", null);
        ((Map<?, ?>) field(RequestStrategyFactory.class, "strategies").get(null)).clear();
        ((Map<?, ?>) field(MaxRewardedAd.class, "instances").get(null)).clear();
        // Every Map field of the LoadManager singleton is cleared, whatever its name, so no load
        // state carries over to the next test.
        for (Field f : LoadManager.class.getDeclaredFields()) {
            f.setAccessible(true);
            if (Map.class.isAssignableFrom(f.getType())) {
                ((Map<?, ?>) f.get(LoadManager.getInstance())).clear();
            }
        }
    }

    /**
     * Opens private fields; static fields are read and set with a null target.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        field(type, name).set(target, value);
    }
}
