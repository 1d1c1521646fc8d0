/*
 * The event store the engine talks to: it is opened, bound to one table and its owner, then given
 * queued tasks.
 */
package app.data.db;

import android.content.Context;

import app.data.store.Storage;
import tracker.sdk.core.db.task.DbTask;

public interface Database {
    void open(Context context, String dbName, int version);

    /**
     * Creates the events table if needed; owner hears of each stored event.
     */
    void bind(String table, Storage owner);

    void execute(DbTask task);
}
