/*
 * Carries messages from Java to one registered Lua function on the Cocos2d-x GL thread, either
 * posted at once or through a queue drained in batches. Every sender goes through invokeLua, which
 * wraps a name and payload in JSON. With events disabled the message is posted directly; with them
 * enabled it is queued, and a single executor task posts batches of up to three, pacing itself and
 * waiting out pauses. Nothing reaches Lua until setInvokeFunction marks Lua ready. init prepares
 * storage, device and report data and forwards network changes.
 */
package org.brironor.support.lib.download;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.Cocos2dxSound;
import org.brironor.base.lib.network.monitor.GameNetWorkCallback;
import org.brironor.base.lib.network.monitor.GameNetWorkMonitor;
import org.brironor.base.lib.task.DelayedRunnable;
import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.base.lib.utils.DeviceInfo;
import org.brironor.base.lib.utils.KeyValueStore;
import org.brironor.base.lib.utils.Logger;
import org.brironor.base.lib.utils.ReportParams;
import org.brironor.sdk.analytics.ThinkingAnalytics;
import org.brironor.support.lib.GameSupportLib;
import org.json.JSONObject;

public class LuaInvoke {
    protected static final String NET_WORK_CHANGE = "net_work_change";
    protected static final String LOGIN_CALL = "login_call";
    protected static final String KEY_BACK_CALL = "key_back_call";
    protected static final String FCM_MSG = "fcm_msg";
    protected static final String FCM_TOKEN = "fcm_token";
    protected static final String DEEPLINK_QUERY = "deeplink_query";

    private static int luaFunction;
    /**
     * Set by the first setInvokeFunction call and never cleared; before that, posted messages are
     * dropped on the GL thread and no flush task starts.
     */
    private static boolean luaReady;
    private static boolean resumed = true;
    private static boolean firstResume = true;
    /**
     * Set when queueing is switched off with messages still queued; the next direct dispatch
     * delivers those before its own message, which keeps the order.
     */
    private static boolean flushPending;
    private static boolean luaEventEnabled;
    /**
     * Unbounded queue, created by setLuaEventEnable(true) and kept when queueing is switched off.
     */
    private static LinkedBlockingQueue<String> eventQueue;

    /**
     * Returns false, dropping the message, when no GL view exists yet. On the GL thread it first
     * drains any leftover queue when flushPending is set, then sends msg. Both steps are skipped
     * while Lua is not ready, and any Throwable is discarded.
     */
    private static boolean dispatchToLua(final String msg) {
        GLSurfaceView glView = Cocos2dxGLSurfaceView.getInstance();
        if(glView == null){
            return false;
        }
        glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    // runs on the GL thread
                    luaRunning = true;
                    if (luaReady) {
                        if (flushPending && eventQueue != null) {
                            flushPending = false;
                            while (!eventQueue.isEmpty()) {
                                String m = eventQueue.take();
                                if (m != null) {
                                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunction, m);
                                }
                            }
                        }
                        if (msg != null) {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunction, msg);
                        }
                    }
                } catch (Throwable tr) {
                }
            }
        });
        return true;
    }

    /**
     * The first call stores the handle, marks Lua ready and registers a sound callback that
     * reports each finished load to Lua as sound_load_complete with path and stream_id. A later
     * call with a different handle retains it through the bridge and replaces the stored one;
     * passing the same handle again does nothing.
     */
    public static void setInvokeFunction(final int func) {
        Logger.logInfo("LuaInvoke setInvokeFunction  func:" + func);
        if (luaReady && luaFunction != func) {
            luaFunction = func;
            Cocos2dxLuaJavaBridge.retainLuaFunction(func);
            Cocos2dxHelper.setLuaFunction(func);
        }else if(!luaReady){
            luaFunction = func;
            luaReady = true;
            Cocos2dxHelper.setLuaFunction(func);
            Cocos2dxHelper.setLuaCallback(new Cocos2dxSound.SoundLuaCallback() {
                @Override
                public void onSoundLoadComplete(String path, int effectID) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("path", path);
                        jsonObject.put("stream_id", effectID);
                        invokeLua("sound_load_complete", jsonObject.toString());
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Enabling creates the single-thread executor and the queue once and reuses them afterwards.
     * Disabling keeps both and sets flushPending when messages remain, so the next direct dispatch
     * delivers them first; a flush task that is already running is not stopped.
     */
    public static void setLuaEventEnable(boolean enable) {
        Logger.logError("LuaInvoke setLuaEventEnable " + enable);
        luaEventEnabled = enable;
        try {
            if(enable && executor == null){
                executor = Executors.newFixedThreadPool(1);
            }
            if (enable && eventQueue == null) {
                eventQueue = new LinkedBlockingQueue<>();
            }
            if(!enable && eventQueue != null){
                flushPending = !eventQueue.isEmpty();
            }
        }catch (Throwable tr){
            Logger.logError("LuaInvoke setEnable "+tr);
            tr.printStackTrace();
        }
    }

    /**
     * Counts batches the flush task has posted to the GL thread that have not run yet. The task
     * posts no more while the count is 4, and flushStep resets it to 0 when a batch takes fewer
     * than three messages.
     */
    private static final AtomicInteger flushCount = new AtomicInteger();
    /**
     * Stays true from flushQueue until its task ends in finally, so invokeLua and setResumed start
     * no second task meanwhile.
     */
    private static boolean flushing = false;

    /**
     * On any resume but the first, this restarts the flush task when queue mode is on and no task
     * is running, because the task ends after a pause longer than 500 ms. A pause only updates the
     * flag, which the flush task and flushStep both check.
     */
    public static void setResumed(boolean r) {
        resumed = r;
        if (resumed) {
            if (luaEventEnabled && !flushing && !firstResume) {
                flushQueue();
            }
            firstResume = false;
        }
    }

    static void initDirs(){
        createDirs();
    }

    /**
     * Makes sure the files directory, its res and src subdirectories, and the cache directory
     * exist. mkdirs results are not checked and exceptions are swallowed, so failures pass
     * silently.
     */
    private static void createDirs() {
        try {
            File dir = Cocos2dxActivity.getContext().getFilesDir();
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File resDir = new File(dir, "res");
            if (!resDir.exists()) {
                resDir.mkdirs();
            }

            File srcDir = new File(dir, "src");
            if (!srcDir.exists()) {
                srcDir.mkdirs();
            }

            File dirCache = Cocos2dxActivity.getContext().getCacheDir();
            if (!dirCache.exists()) {
                dirCache.mkdirs();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Set true on the GL thread by the first dispatch or batch that runs, and never cleared. Until
     * then the flush task starts at a 100 ms pace and resets a full batch count instead of
     * waiting.
     */
    private static boolean luaRunning = false;
    private static ExecutorService executor = null;

    /**
     * Does nothing without an executor or before Lua is ready. The task posts batches through
     * flushStep, keeps at most four outstanding and waits a pace of i ms between them; it ends
     * after idling 5000 ms while resumed or 500 ms while paused.
     */
    private static void flushQueue(){
        if(executor != null && luaReady) {
            flushing = true;
            executor.execute(new DelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    try {
                        // once a wait has timed out, the task ends as soon as the queue runs empty
                        boolean timeout = false;
                        while (true) {
                            int i = luaRunning ? 0 : 100;
                            boolean execute = true;
                            while (execute) {
                                if (!eventQueue.isEmpty()) {
                                    // If messages are waiting but the game is paused, this spins
                                    // until resume; after 500 ms it gives up and marks a timeout.
                                    long t = System.currentTimeMillis();
                                    while (!resumed){
                                        if(System.currentTimeMillis()-t > 500){
                                            timeout = true;
                                            break;
                                        }
                                    }
                                    if(!timeout || resumed){
                                        // Posts only while fewer than four batches are
                                        // outstanding. Each post adds 12 ms to the pace, capped at
                                        // 200, and with no GL view nothing is posted and the pace
                                        // is at least 12. Example: starting from 0, two posts in a
                                        // row give 12, then 24.
                                        if (flushCount.get() < 4) {
                                            if (flushStep()) {
                                                flushCount.incrementAndGet();
                                                i = Math.min(i + 12, 200);
                                            } else {
                                                i = Math.max(12, i);
                                            }
                                        }
                                        final long start = System.currentTimeMillis();
                                        // At four outstanding, if Lua has never run the count is
                                        // reset so posting resumes at once; otherwise the task
                                        // yields up to 500 ms for the GL thread to catch up. The
                                        // pace then follows the count: 3 left gives (3-1)*12 = 24
                                        // ms, and 1 or 0 left gives 0.
                                        if (flushCount.get() >= 4) {
                                            int limit = 200;
                                            if (!luaRunning) {
                                                flushCount.set(0);
                                            } else {
                                                limit = 500;
                                            }
                                            while (flushCount.get() >= 4 && (System.currentTimeMillis() - start) < limit) {
                                                Thread.yield();
                                            }
                                            if (flushCount.get() < 4) {
                                                i = Math.max(0, (flushCount.get() - 1) * 12);
                                            }
                                        } else {
                                            // Otherwise the task waits out the pace; if every
                                            // posted batch has run meanwhile, the pace drops back
                                            // to 0.
                                            while ((System.currentTimeMillis() - start) < i) {
                                                Thread.yield();
                                            }
                                            if (flushCount.get() == 0) {
                                                i = 0;
                                            }
                                        }
                                        continue;
                                    }
                                }
                                // Idle wait for an empty queue: checks every 10 ms, goes back to
                                // flushing once the game is resumed with messages queued, and
                                // times out after 5000 ms resumed or 500 ms paused. It is skipped
                                // when the pause wait has already timed out.
                                long t = System.currentTimeMillis();
                                while (!timeout) {
                                    final long start = System.currentTimeMillis();
                                    while ((System.currentTimeMillis() - start) < 10) {
                                        Thread.yield();
                                    }

                                    if (resumed && !eventQueue.isEmpty()) {
                                        break;
                                    }
                                    if (resumed && (System.currentTimeMillis() - t) > 5000
                                            || !resumed && (System.currentTimeMillis() - t) > 500) {
                                        timeout = true;
                                        break;
                                    }
                                }
                                if (timeout) {
                                    return;
                                }
                                execute = false;
                            }
                        }
                    } catch(Exception e){
                        e.printStackTrace();
                    } finally {
                        flushing = false;
                    }
                }
            }));
        }
    }

    /**
     * Called only on the GL thread after an isEmpty check. An interruption or other error returns
     * null, which the caller skips.
     */
    private static String takeQueued() {
        String m = null;
        try {
            m = eventQueue.take();
        }catch (Throwable tr){
            tr.printStackTrace();
        }
        return m;
    }

    /**
     * The key-value store and network monitor are set up only if not done yet; both thread
     * handlers are initialized on every call. The rest runs on the work thread pool: directories,
     * a separate GAID lookup unless isZPlatform, the open id, report parameters with platform name
     * z or a, and last the network callback. Network changes before that task runs are not
     * forwarded.
     */
    public static void init(Context context){
        if(!KeyValueStore.isReady()){
            KeyValueStore.initPrefs(context);
        }
        BaseThreadHelper.initMainHandler();
        BaseThreadHelper.initWorkHandler();
        if (!GameNetWorkMonitor.getInstance().isBinded()) {
            GameNetWorkMonitor.getInstance().bindIntoConnectivity(context);
        }
        BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(new Runnable() {
            @Override
            public void run() {
                initDirs();
                if(!ThinkingAnalytics.isZPlatform()) {
                    BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(new Runnable() {
                        @Override
                        public void run() {
                            DeviceInfo.getGaid(Cocos2dxActivity.getContext());
                        }
                    }));
                }
                String platform_name = ThinkingAnalytics.isZPlatform() ? "z":"a";
                DeviceInfo.getOpenId();
                ReportParams.init(Cocos2dxActivity.getContext(), GameSupportLib.getProductId(), platform_name);
                GameNetWorkMonitor.getInstance().addNetworkCallback(networkCallback);
            }
        }));

    }

    /**
     * Wraps func and msg in one JSON object, so invokeLua("fcm_token", "abc") builds
     * {"func":"fcm_token","msg":"abc"}. In queue mode a flush task starts only if Lua is ready,
     * the game is resumed and no task is running; otherwise the message waits for a later
     * invokeLua or resume. Without queue mode the message is posted directly.
     */
    public static void invokeLua(String func, String msg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("func", func);
            jsonObject.put("msg", msg);
            String callStr = jsonObject.toString();
            if (luaEventEnabled && eventQueue != null) {
                enqueue(callStr);
                if (luaReady && resumed && !flushing && executor != null) {
                    flushQueue();
                }
                return;
            }
            dispatchToLua(callStr);
        } catch (Throwable tr) {
            Logger.logError("LuaInvoke doInvokeMessageToLua " + tr);
        }
    }

    private static void enqueue(String item) {
        try {
            eventQueue.put(item);
        }catch (Throwable tr){
            tr.printStackTrace();
        }
    }

    public static boolean isLuaReady(){
        return luaReady;
    }

    public static void sendKeyBack(){
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("key_up", true);
            invokeLua(KEY_BACK_CALL, jsonObject.toString());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns false only when no GL view exists; then nothing is posted and the caller does not
     * count it. The batch delivers at most three messages, and only while Lua is ready and the
     * game is resumed. Taking fewer than three means the queue ran empty, so flushCount is reset
     * to 0 and the flush task slows its pace.
     */
    private static boolean flushStep() {
        GLSurfaceView glView = Cocos2dxGLSurfaceView.getInstance();
        if(glView == null){
            return false;
        }
        glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    // runs on the GL thread, delivers at most three queued events
                    // Balances the increment made by the flush task for this batch, also when
                    // the batch finds the game paused.
                    flushCount.decrementAndGet();
                    if (luaReady && resumed) {
                        luaRunning = true;
                        int c = 0;
                        while (!eventQueue.isEmpty() && c < 3) {
                            c++;
                            String m = takeQueued();
                            if (m != null) {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunction, m);
                            }
                        }
                        if (c < 3) {
                            flushCount.set(0);
                        }
                    }
                } catch (Throwable tr) {
                }
            }
        });
        return true;
    }

    /**
     * Forwards each connectivity change to Lua as net_work_change with status and wifi, built on
     * the work thread. It is registered by init's worker task.
     */
    private static GameNetWorkCallback networkCallback = new GameNetWorkCallback() {
        @Override
        public void onNetWorkChanged(final boolean status, final boolean wifi) {
            BaseThreadHelper.runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("status", status);
                        jsonObject.put("wifi", wifi);
                        invokeLua(NET_WORK_CHANGE, jsonObject.toString());
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    };
}
