/*
 * SQLite store in which every table holds key, value and type text columns. Table listing and
 * loading run directly on the caller's thread. Inserts and updates become SQL text wrapped in
 * DbOrder objects and queued, and flushTask drains the queue on a dedicated HandlerThread, posted
 * 20 ms after an enqueue finds no run pending. open must come first, since it creates the locks,
 * the queue and the handler that the other methods use.
 */
package org.brironor.db.lib.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.brironor.db.lib.cache.KeyValueEntry;
import org.brironor.db.lib.log.DbLog;
import org.brironor.db.lib.order.DBOrderType;
import org.brironor.db.lib.order.DbOrder;

public class SqliteDbStorage implements DbStorage {

    private DbOpenHelper dbHelper;
    private SQLiteDatabase database;
    /**
     * True only once a writable database was obtained and reported open; open and flushTask both
     * try to open while it is false.
     */
    private boolean opened;
    private Handler handler;
    private List<DbOrder> orders;
    /**
     * scheduled is true from posting flushTask until the run starts, and flushing is true while a
     * run drains the queue; enqueue posts a new run only when both are false.
     */
    private boolean flushing;
    private boolean scheduled;

    /**
     * Both locks come from one fair ReentrantReadWriteLock created in open; enqueue holds the
     * write lock and flushTask the read lock while they touch orders and the flags.
     */
    private ReadWriteLock rwLock;
    private Lock readLock;
    private Lock writeLock;

    private Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            // Cleared first, so an enqueue arriving before flushing is set can post another run.
            scheduled = false;
            if (!opened) {
                try {
                    database = dbHelper.getWritableDatabase();
                    opened = (database != null && database.isOpen());
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            // If the database still cannot be opened, the queue is left as it is; with scheduled
            // cleared, the next enqueue posts another attempt.
            if (!opened) {
                return;
            }
            ArrayList<DbOrder> batches = new ArrayList<DbOrder>();
            flushing = true;
            boolean loop = true;
            while (loop) {
                DbOrder order = null;
                batches.clear();
                readLock.lock();
                // Each pass takes either a run of consecutive orders of one write type from the
                // head or a single other order. Example: insert A, insert B, update C, query D
                // gives the batch A and B, then the batch C, then D alone.
                if (!orders.isEmpty()) {
                    order = orders.get(0);
                    DBOrderType type = order.type;
                    // consecutive inserts/updates of the same type are run as one batch
                    while (order.type == type && (type == DBOrderType.DBOrderTypeInsertData || type == DBOrderType.DBOrderTypeUpdateData)) {
                        batches.add(order);
                        orders.remove(order);
                        if (orders.isEmpty()) {
                            break;
                        }
                        order = orders.get(0);
                    }
                    // No batch means the head is not an insert or update; it is removed here and
                    // run below, outside the lock.
                    if (batches.isEmpty()) {
                        orders.remove(order);
                    }
                } else {
                    loop = false;
                    // Cleared under the lock that found the queue empty, so an enqueue right
                    // after this posts a new run.
                    flushing = false;
                }
                readLock.unlock();
                if (!loop) break;
                try {
                    if (batches.size() > 0) {
                        // The whole batch shares one transaction, so its statements commit
                        // together.
                        database.beginTransaction();
                        try {
                            for (DbOrder batch : batches) {
                                if (TextUtils.isEmpty(batch.sql)) continue;
                                try {
                                    database.execSQL(batch.sql);
                                } catch (Throwable t) {
                                    // a failed insert falls back to updating the existing key
                                    if (batch.type == DBOrderType.DBOrderTypeInsertData && batch.data instanceof KeyValueEntry) {
                                        KeyValueEntry vo = (KeyValueEntry) batch.data;
                                        String sql = buildUpdateSql(batch.table, vo);
                                        try {
                                            database.execSQL(sql);
                                        } catch (Throwable tt) {
                                        }
                                    }
                                }
                            }
                            // Reached even when single statements failed, since those errors are
                            // caught per statement; the statements that ran are committed.
                            database.setTransactionSuccessful();
                        } catch (Throwable t) {
                            DbLog.error("批量处理数据失败：" + t);
                            try {
                                database.endTransaction();
                            } catch (Throwable tt) {
                            }
                            t.printStackTrace();
                        } finally {
                            database.endTransaction();
                            batches.clear();
                        }
                    } else if (order != null) {
                        // Queries run only when a callback will take the CursorHelper, which is
                        // null if the query failed.
                        if (!TextUtils.isEmpty(order.sql) && order.type == DBOrderType.DBOrderTypeQueryData) {
                            if (order.callback != null) {
                                CursorHelper ch = query(order.sql);
                                order.callback.handleCursor(order, ch);
                            }
                        } else if (order.type == DBOrderType.DBOrderTypeExeVoidCall) {
                            if (order.callback != null) {
                                // The callback receives the open database; nothing else is done
                                // for this order type.
                                order.callback.handleDatabase(order, database);
                            }
                        } else if (!TextUtils.isEmpty(order.sql)) {
                            if (order.type == DBOrderType.DBOrderTypeExeSql ||
                                    order.type == DBOrderType.BOrderTypeResetSendState ||
                                    order.type == DBOrderType.DBOrderTypeDeleteData) {
                                // The callback learns whether execSQL threw.
                                boolean result = true;
                                try {
                                    database.execSQL(order.sql);
                                } catch (Exception t) {
                                    result = false;
                                }
                                if (order.callback != null) {
                                    order.callback.handleResult(order, result);
                                }
                            }
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    };

    /**
     * Queues the order and returns it so the caller can attach extra fields, as insert does with
     * data.
     */
    private DbOrder newOrder(String table, String sql, DBOrderType type) {
        DbOrder order = new DbOrder();
        order.type = type;
        order.table = table;
        order.sql = sql;
        enqueue(order);
        return order;
    }

    private CursorHelper loadTable(String tablename) {
        // Looks the name up in sqlite_master first: an existing table yields a cursor over key,
        // value and type, while a missing one is created empty and null is returned, which
        // DbAccessor treats as no rows.
        String q = "SELECT name FROM sqlite_master WHERE type='table' AND name='" + escapeSql(String.valueOf(tablename)) + "'";
        CursorHelper ch = query(q);
        if (ch.hasRow()) {
            ch.closeCursor();
            return query("SELECT key,value,type FROM " + quoteIdentifier(tablename));
        }
        ch.closeCursor();
        String sql = "CREATE TABLE if NOT EXISTS " + quoteIdentifier(tablename) + " (key TEXT PRIMARY KEY, value TEXT, type TEXT)";
        database.execSQL(sql);
        return null;
    }

    private CursorHelper query(String sql) {
        Cursor cursor = null;
        try {
            // On failure the error is logged, any cursor closed and null returned.
            cursor = database.rawQuery(sql, null);
            CursorHelper ch = new CursorHelper();
            ch.setCursor(cursor);
            return ch;
        } catch (Throwable t) {
            DbLog.error("doQuery Exception: " + t);
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private void openDatabase() {
        if (!opened) {
            try {
                database = dbHelper.getWritableDatabase();
                opened = (database != null && database.isOpen());
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    // doubles single quotes so the text can sit inside an SQL string literal
    private static String escapeSql(String text) {
        // Example: it's becomes it''s. A null stays null, and string concatenation then writes the
        // word null inside the quotes.
        return text == null ? null : text.replace("'", "''");
    }

    // wraps a table name in double quotes so it is read as a single identifier
    private static String quoteIdentifier(String name) {
        // Example: a"b becomes "a""b" with the outer quotes added; a null name becomes "null".
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    private String buildUpdateSql(String table, KeyValueEntry entry) {
        // Shared by update and by the flush loop's fallback when an insert fails.
        return "UPDATE " + quoteIdentifier(table) + " SET value = '" + escapeSql(entry.value) + "', type = '" + escapeSql(entry.type) + "' WHERE key = '" + escapeSql(entry.key) + "'";
    }

    public void insert(String tablename, KeyValueEntry vo) {
        String sql = "INSERT INTO " + quoteIdentifier(tablename) + " (key, value, type) VALUES ('" + escapeSql(vo.key) + "','" + escapeSql(vo.value) + "','" + escapeSql(vo.type) + "')";
        DbOrder order = newOrder(tablename, sql, DBOrderType.DBOrderTypeInsertData);
        // Kept on the order so a failed insert, such as one on a key the table already has, can be
        // retried as an update.
        order.data = vo;
    }

    public void update(String tablename, KeyValueEntry vo) {
        newOrder(tablename, buildUpdateSql(tablename, vo), DBOrderType.DBOrderTypeUpdateData);
    }

    public void open(Context context, String dbName, int dbVersion) {
        dbHelper = new DbOpenHelper(context, dbName, null, dbVersion);
        rwLock = new ReentrantReadWriteLock(true);
        readLock = rwLock.readLock();
        writeLock = rwLock.writeLock();
        orders = new ArrayList<DbOrder>();
        // The handler runs on its own started HandlerThread, so flushTask and all queued SQL run
        // off the caller's thread.
        HandlerThread ht = new HandlerThread("org.brironor.dbthread");
        ht.start();
        handler = new Handler(ht.getLooper());
        // A failed open here leaves opened false; flushTask tries again on the database thread.
        openDatabase();
    }

    public ArrayList<String> listTables() {
        if (!opened) return null;
        // android_metadata is the table Android adds for locale data, so it is left out. Null
        // comes back when the database is not open or has no other table.
        CursorHelper ch = query("SELECT name FROM sqlite_master WHERE type='table' and name != 'android_metadata' ");
        ArrayList<String> val = null;
        if (ch.hasRow()) {
            val = new ArrayList<String>(4);
            for (ch.moveToFirst(); ch.hasRow(); ch.moveToNext()) {
                String name = ch.getStringAt(0);
                val.add(name);
            }
        }
        ch.closeCursor();
        return val;
    }

    public CursorHelper getTable(String tablename) {
        return loadTable(tablename);
    }

    public void enqueue(DbOrder order) {
        writeLock.lock();
        boolean flush = false;
        // An order already in the queue, by equals, is not added twice.
        if (!orders.contains(order)) {
            orders.add(order);
        }
        if (!flushing && !scheduled) {
            scheduled = true;
            flush = true;
        }
        writeLock.unlock();
        if (flush) {
            // Posted after releasing the lock; the 20 ms delay lets several quick writes join one
            // batch.
            handler.postDelayed(flushTask, 20);
        }
    }

    public Handler getHandler() {
        // Null until open has run.
        return handler;
    }

}
