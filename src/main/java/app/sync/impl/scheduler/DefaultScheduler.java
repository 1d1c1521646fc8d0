/*
 * Drives one upload at a time between the events table and the network. scheduleSync queues an
 * UPLOAD task. The database answers through onPendingEvents with a batch. The HTTP answer then
 * queues SENT or FAILED for that batch's ids.
 */
package app.sync.impl.scheduler;

import org.json.JSONArray;

import java.util.List;

import app.request.NetworkManager;
import app.request.ResponseListener;
import app.sync.Lifecycle;
import app.sync.Scheduler;
import tracker.sdk.core.db.task.EventType;

/**
 * Uploads the stored events, one batch at a time, once there is a user id and a network. A sent
 * batch is removed and the next one follows; a failed one waits for the next sync.
 */
public class DefaultScheduler implements Scheduler {
    private final NetworkManager network = new NetworkManager();
    private Lifecycle lifecycle;
    /**
     * True from the moment an UPLOAD is queued until its batch turns out empty or is answered;
     * volatile because database and worker threads clear it.
     */
    private volatile boolean syncing;

    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void scheduleSync() {
        synchronized (this) {
            // The check and the set share one lock, so two callers can't both queue an UPLOAD;
            // until a lifecycle is registered every sync is skipped.
            if (lifecycle == null || syncing || !lifecycle.hasUserId() || !lifecycle.isNetworkAvailable()) return;
            syncing = true;
        }
        lifecycle.enqueueEvent(EventType.UPLOAD, this);
    }

    @Override
    public void notifyUserIdChanged() {
        scheduleSync();
    }

    /**
     * The database's answer to UPLOAD: the waiting rows' ids and their events.
     */
    public void onPendingEvents(final List<Long> ids, JSONArray events) {
        // An empty batch ends the sync with nothing to post.
        if (ids.isEmpty()) {
            syncing = false;
            return;
        }
        network.uploadEvents(events.toString(), new ResponseListener() {
            @Override
            public void onSuccess(String response, int statusCode) {
                lifecycle.enqueueEvent(EventType.SENT, ids);
                // The flag is cleared only after SENT is queued, so the next UPLOAD, queued behind
                // it, finds those rows already gone.
                syncing = false;
                scheduleSync();
            }

            @Override
            public void onFailure(String error, int statusCode) {
                lifecycle.enqueueEvent(EventType.FAILED, ids);
                // No new sync starts here; the rows wait for the next scheduleSync.
                syncing = false;
            }
        });
    }
}
