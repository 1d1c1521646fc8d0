/*
 * Implemented by the engine for DefaultScheduler, which checks the two conditions before each
 * batch and queues UPLOAD, SENT and FAILED work through enqueueEvent.
 */
package app.sync;

import tracker.sdk.core.db.task.EventType;

/**
 * What the sync scheduler asks of the engine: whether sending can happen, and to run work on the
 * events table.
 */
public interface Lifecycle {
    boolean hasUserId();

    boolean isNetworkAvailable();

    void enqueueEvent(EventType event, Object payload);
}
