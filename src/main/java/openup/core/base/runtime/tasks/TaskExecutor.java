/*
 * Static runners over three backends: an unbounded cached pool for immediate work, a main-looper
 * Handler, and a HandlerThread started lazily for delayed background work.
 */
package openup.core.base.runtime.tasks;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDKs' task runner. post* runs on the main looper (views and ad shows happen there);
 * execute runs on a worker pool and executeDelayed on one background thread; cancel drops a
 * pending delayed task.
 */
public class TaskExecutor {
    /**
     * Grows threads on demand with no cap; cancel can't withdraw its tasks.
     */
    private static final ExecutorService pool = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Handler workHandler;

    /**
     * Synchronized so racing first calls start a single HandlerThread, which is never quit
     * afterwards.
     */
    private static synchronized Handler workHandler() {
        if (workHandler == null) {
            HandlerThread thread = new HandlerThread("sdk_task_delayed");
            thread.start();
            workHandler = new Handler(thread.getLooper());
        }
        return workHandler;
    }

    public static void execute(Runnable task) {
        pool.execute(task);
    }

    /**
     * The name argument is dropped; the task goes to the pool like execute(task).
     */
    public static void execute(String name, Runnable task) {
        execute(task);
    }

    public static void executeDelayed(Runnable task, long delayMillis) {
        workHandler().postDelayed(task, delayMillis);
    }

    public static void post(Runnable task) {
        mainHandler.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    /**
     * Only still-pending posts on either handler are removed; running tasks and pool work are
     * unaffected, and the call starts the background thread if needed.
     */
    public static void cancel(Runnable task) {
        mainHandler.removeCallbacks(task);
        workHandler().removeCallbacks(task);
    }

    /**
     * True on the main thread's looper being up, which is what view work posted here needs.
     */
    public static boolean isReady() {
        return Looper.getMainLooper() != null;
    }

    /**
     * Catching Throwable makes load failures such as linkage errors read as false too; a found
     * class is also initialised.
     */
    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
