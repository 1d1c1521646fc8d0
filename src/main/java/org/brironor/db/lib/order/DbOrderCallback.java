/*
 * Three hooks an order's owner implements: direct database access, a cursor wrapper, and a success
 * flag.
 */
package org.brironor.db.lib.order;

import android.database.sqlite.SQLiteDatabase;

import org.brironor.db.lib.storage.CursorHelper;

public interface DbOrderCallback {
    void handleDatabase(DbOrder order, SQLiteDatabase db);

    void handleCursor(DbOrder order,CursorHelper cursor);
    void handleResult(DbOrder order,boolean success);
}
