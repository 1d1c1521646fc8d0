/*
 * The engine's handle on uploading: it registers its lifecycle first, then asks for syncs.
 */
package app.sync;

public interface Scheduler {
    void registerLifecycle(Lifecycle lifecycle);

    void scheduleSync();

    void notifyUserIdChanged();
}
