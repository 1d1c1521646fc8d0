/*
 * Contract for the store behind DbAccessor: open it, list and read tables, write entries and queue
 * DbOrder work; SqliteDbStorage runs queued orders on the thread of the Handler that getHandler
 * returns.
 */
package org.brironor.db.lib.storage;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

import org.brironor.db.lib.cache.KeyValueEntry;
import org.brironor.db.lib.order.DbOrder;

public interface DbStorage {

    abstract public void open(Context context, String dbName, int dbVersion);

    abstract public ArrayList<String> listTables();

    abstract public CursorHelper getTable(String tablename);

    abstract public void insert(String tablename, KeyValueEntry entry);

    abstract public void update(String tablename, KeyValueEntry entry);

    abstract public void enqueue(DbOrder order);

    abstract public Handler getHandler();

}
