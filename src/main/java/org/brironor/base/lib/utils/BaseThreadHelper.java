/*
 * Keeps process-wide static handlers for the main thread, a work HandlerThread and a sound
 * HandlerThread, plus a shared thread pool, and offers post/remove helpers over them. The handlers
 * are null until initMainHandler and initWorkHandler are called, so those must run before the run
 * and remove helpers; several of the helpers then silently do nothing when their handler is
 * missing. Each init call is idempotent, creating each handler at most once.
 */
package org.brironor.base.lib.utils;

import android.os.HandlerThread;
import android.os.Looper;

import org.brironor.base.lib.task.DelayedRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程帮助类，用于简化线程间操作
 *
 */
public class BaseThreadHelper {

    private static android.os.Handler mainHandler = null;  //主控的handler
    private static android.os.Handler workHandler = null;  //工作线程handler

    private static android.os.Handler soundHandler = null;

    //任务线程池
    private static ExecutorService threadPool = new ThreadPoolExecutor(
            6,
            20,
            1L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    /**
     * 判断是否运行在UI线程
     */
    private static boolean isOnUiThread() {
        return isUIThread();
    }

    /**
     * 初始化主线程handler
     */
    public static void initMainHandler() {
        if (mainHandler == null) {
            mainHandler = new android.os.Handler(Looper.getMainLooper());
        }
    }

    /**
     * 初始化工作线程
     */
    public static void initWorkHandler() {
        // Each handler gets its own started HandlerThread; its looper is only available after
        // start(), which is why start precedes the Handler construction.
        if (workHandler == null) {
            //创建一个工作handler
            HandlerThread _handlerThread = new HandlerThread("game_suport_lib");
            //启动工作场线程
            _handlerThread.start();
            //创建工作handler
            workHandler = new android.os.Handler(_handlerThread.getLooper());
        }

        if (soundHandler == null) {
            //创建一个工作handler
            HandlerThread _handlerThread = new HandlerThread("game_sound_control");
            //启动工作场线程
            _handlerThread.start();
            //创建工作handler
            soundHandler = new android.os.Handler(_handlerThread.getLooper());
        }
    }

    /**
     * 是否已经初始化工作线程
     *
     * @return true 表示已初始化，false 表示未初始化
     */
    public static boolean isInitedWorkHandler() {
        return workHandler != null;
    }

    /**
     * 测试当前是否在UI(主)线程中
     *
     * @return true 表示是 false表示不是
     */
    public static boolean isUIThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * 清除在主线程的数据
     */
    public static void removeOnMainThread(Runnable runnable) {
        // Does nothing before initMainHandler or for a null runnable; only pending posts of this
        // exact Runnable instance are removed.
        if (BaseThreadHelper.mainHandler == null || runnable == null) {
            return;
        }
        BaseThreadHelper.mainHandler.removeCallbacks(runnable);
    }

    public static void removeOnSoundThread(Runnable runnable) {
        if (runnable != null) {
            // Any exception from the first removal is swallowed.
            try {
                soundHandler.removeCallbacks(runnable);
            } catch (Exception e) {
            }
            // Clears every pending callback and message on the sound thread, so all queued sound
            // tasks are dropped, not only the given runnable.
            soundHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 清除在工作线程的数据
     */
    public static void removeOnWorkThread(Runnable runnable) {
        if (BaseThreadHelper.workHandler == null || runnable == null) {
            return;
        }
        BaseThreadHelper.workHandler.removeCallbacks(runnable);
    }

    /**
     * 添加一个任务到线程池
     *
     * @param runnable 需要执行的任务
     *                 delay  需要延时执行的时间
     */
    public static void runInWorkThreadPool(Runnable runnable, long delay) {
        // An existing DelayedRunnable has its delay overwritten with the argument; any other task
        // is wrapped in a new DelayedRunnable carrying the delay.
        if (runnable instanceof DelayedRunnable) {
            DelayedRunnable runnable_ = (DelayedRunnable) runnable;
            runnable_.setDelay(delay);
            threadPool.execute(runnable_);
        } else {
            threadPool.execute(new DelayedRunnable().setDelay(delay).setRunnable(runnable));
        }
    }

    /**
     * 在主线程中执行
     *
     * @param runnable 需要执行的线程
     */
    public static void runOnMainThread(Runnable runnable) {
        if (BaseThreadHelper.mainHandler == null) {
            return;
        }

        // Runs synchronously when already on the UI thread, so the task completes before this
        // returns; otherwise it is queued and runs later.
        if (isOnUiThread()) {
            runnable.run();
        } else {
            BaseThreadHelper.mainHandler.post(runnable);
        }
    }

    /**
     * 在主线程中执行
     *
     * @param runnable   需要执行的线程
     * @param delayMills 延迟执行时间
     */
    public static void runOnMainThread(Runnable runnable, long delayMills) {
        if (BaseThreadHelper.mainHandler == null) {
            return;
        }
        // Always posts, even from the UI thread; the delay is in milliseconds.
        BaseThreadHelper.mainHandler.postDelayed(runnable, delayMills);
    }


    public static void runOnSoundThread(Runnable runnable) {
        // Has no null check, so initWorkHandler must have created the sound handler first.
        soundHandler.post(runnable);
    }

    /**
     * 在工作线程中执行
     *
     * @param runnable 需要执行的线程
     */
    public static void runOnWorkThread(Runnable runnable) {
        // Has no null check, unlike the delayed overload below, so initWorkHandler must have run
        // first.
        workHandler.post(runnable);
    }

    public static void runOnWorkThread(Runnable runnable, long delay) {
        if (BaseThreadHelper.workHandler == null) {
            return;
        }
        workHandler.postDelayed(runnable, delay);
    }

    /**
     * 添加一个任务到线程池
     *
     * @param runnable 需要执行的任务
     */
    public static void runInWorkThreadPool(Runnable runnable) {
        threadPool.execute(runnable);
    }
}
