/*
 * Runs the engine's event tasks against one table on the db library's queued storage. bind creates
 * the table and keeps its owner, and execute queues every task. INSERT stores an event and asks
 * the owner to sync. UPLOAD hands a batch of waiting rows to the DefaultScheduler and marks them
 * in flight. SENT and FAILED later settle those same ids.
 */
package app.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.brironor.db.lib.order.DBOrderType;
import org.brironor.db.lib.order.DbOrder;
import org.brironor.db.lib.order.DbOrderCallback;
import org.brironor.db.lib.storage.CursorHelper;
import org.brironor.db.lib.storage.SqliteDbStorage;
import org.json.JSONArray;
import org.json.JSONObject;

import app.data.store.Storage;
import app.sync.impl.scheduler.DefaultScheduler;
import tracker.sdk.core.db.task.DbTask;
import tracker.sdk.core.db.task.DbTaskFactory;
import tracker.sdk.core.event.PendingEvent;

/**
 * The analytics events table on the db library's queued SQLite storage. A row waits with sendState
 * '1', is '2' while an upload carries it, and is deleted once sent; failtime counts failed uploads.
 */
public class SqliteDatabase extends SqliteDbStorage implements Database, DbOrderCallback {
    /**
     * At most 100 waiting rows go in one upload; the rest wait for the next UPLOAD, which the
     * scheduler asks for after a sent batch.
     */
    private static final int UPLOAD_BATCH = 100;
    /**
     * Set by bind; handleDatabase reads both fields, so bind must run before any event task is
     * queued.
     */
    private String table;
    private Storage owner;

    @Override
    public void bind(String table, Storage owner) {
        this.table = table;
        this.owner = owner;
        execute(DbTaskFactory.createTask("CREATE TABLE IF NOT EXISTS " + table
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, params TEXT, time INTEGER,"
                + " sendState TEXT DEFAULT '1', failtime INTEGER DEFAULT 0)", DBOrderType.DBOrderTypeExeSql));
    }

    @Override
    public void execute(DbTask task) {
        // Tasks with an event type get this object as their callback, the home of handleDatabase;
        // plain SQL such as the CREATE TABLE gets no callback.
        if (task.event != null) task.callback = this;
        enqueue(task);
    }

    /**
     * Runs an event task on the database thread.
     */
    @Override
    public void handleDatabase(DbOrder order, SQLiteDatabase db) {
        DbTask task = (DbTask) order;
        switch (task.event) {
            case INSERT:
                PendingEvent event = (PendingEvent) task.data;
                ContentValues values = new ContentValues();
                values.put("name", event.name);
                // Params are kept as JSON text; a null map stores SQL NULL, and UPLOAD then leaves
                // "params" out of that row.
                values.put("params", event.params == null ? null : new JSONObject(event.params).toString());
                values.put("time", event.time);
                db.insert(table, null, values);
                // Every insert asks the owner for a sync named "insert", so a new event need not
                // wait for the timer.
                owner.triggerThrottledSync("insert");
                break;
            case UPLOAD:
                List<Long> ids = new ArrayList<>();
                JSONArray events = new JSONArray();
                try {
                    // Oldest first by id, only rows still in state '1', at most 100: with 250
                    // waiting rows this reads the first 100 ids, and the other 150 stay for later
                    // batches.
                    Cursor c = db.query(table, new String[]{"id", "name", "params", "time"}, "sendState=?",
                            new String[]{"1"}, null, null, "id", String.valueOf(UPLOAD_BATCH));
                    try {
                        while (c.moveToNext()) {
                            JSONObject row = new JSONObject().put("name", c.getString(1)).put("time", c.getLong(3));
                            if (!c.isNull(2)) row.put("params", new JSONObject(c.getString(2)));
                            events.put(row);
                            ids.add(c.getLong(0));
                        }
                    } finally {
                        c.close();
                    }
                    // Marking the batch '2' inside the same task keeps a later UPLOAD from reading
                    // these rows again before SENT or FAILED settles them.
                    setSendState(db, ids, "UPDATE " + table + " SET sendState='2' WHERE id=?");
                } catch (Exception e) {
                    // the scheduler still hears back, with nothing to send, so it can sync again
                    ids.clear();
                    e.printStackTrace();
                }
                ((DefaultScheduler) task.data).onPendingEvents(ids, events);
                break;
            case SENT:
                // A sent batch's rows are removed by id.
                setSendState(db, (List<Long>) task.data, "DELETE FROM " + table + " WHERE id=?");
                break;
            case FAILED:
                // A failed batch goes back to waiting with failtime one higher, so a later UPLOAD
                // reads it again.
                setSendState(db, (List<Long>) task.data, "UPDATE " + table + " SET sendState='1',failtime=failtime+1 WHERE id=?");
                break;
        }
    }

    /**
     * Runs the statement once per id inside one transaction, so the whole batch changes or none of
     * it does; an empty list commits nothing.
     */
    private static void setSendState(SQLiteDatabase db, List<Long> ids, String sql) {
        db.beginTransaction();
        try {
            for (Long id : ids) db.execSQL(sql, new Object[]{id});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void handleCursor(DbOrder order, CursorHelper cursor) {
    }

    @Override
    public void handleResult(DbOrder order, boolean success) {
    }
}
