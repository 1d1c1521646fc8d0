/*
 * Keeps one timer loop per process: start posts a Runnable on AnalysisController's handler, and
 * each run asks for a throttled sync named "timer", then posts itself again, so the loop goes on
 * for as long as that handler runs it.
 */
package app.core.service;

import android.content.Context;
import android.os.Handler;

import app.controller.AnalysisController;

/**
 * The SDK's sending loop, once per process: every SYNC_INTERVAL it asks the engine to sync, so
 * stored events whose upload failed are sent again.
 */
public class ServiceManager {
    /**
     * In milliseconds, as postDelayed takes it, so the first sync comes 30 s after start, not at
     * once.
     */
    public static final long SYNC_INTERVAL = 30000L;
    private static final ServiceManager instance = new ServiceManager();
    /**
     * Set by start and never cleared in this class.
     */
    private boolean running;

    public static ServiceManager getInstance() {
        return instance;
    }

    public boolean isRunning() {
        return running;
    }

    public void start(Context context) {
        running = true;
        final Handler handler = AnalysisController.getInstance().getHandler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnalysisController.getInstance().triggerThrottledSync("timer");
                // The same Runnable is posted again only after the sync call returns, so the next
                // run comes SYNC_INTERVAL after this one ends.
                handler.postDelayed(this, SYNC_INTERVAL);
            }
        }, SYNC_INTERVAL);
    }
}
