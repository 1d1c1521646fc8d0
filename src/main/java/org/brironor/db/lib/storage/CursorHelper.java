/*
 * Null-tolerant wrapper around an Android Cursor for reading rows by column name or index. A
 * missing cursor, null name, unknown column or out-of-range index yields a default instead of an
 * exception: -1 from getInt and getIntAt, null from the string getters, 0 from the counts. Callers
 * iterate with moveToFirst, hasRow and moveToNext and finish with closeCursor, which drops the
 * reference so later calls see the null-cursor defaults.
 */
package org.brironor.db.lib.storage;

import android.database.Cursor;

public class CursorHelper {
    private Cursor cursor;

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public int getColumnCount() {
        return cursor != null ? cursor.getColumnCount() : 0;
    }

    /**
     * Any exception while checking closes the cursor and reports no row, which ends the callers'
     * loops.
     */
    public boolean hasRow() {
        try {
            return (cursor != null) && !cursor.isClosed() && !cursor.isAfterLast();
        } catch (Throwable t) {
            closeCursor();
        }
        return false;
    }

    public int getInt(String colName) {
        return getIntOrDefault(colName, -1);
    }

    public int getIntOrDefault(String colName, int defaultValue) {
        if (cursor != null && colName != null) {
            int idx = cursor.getColumnIndex(colName);
            if (idx >= 0) {
                return cursor.getInt(idx);
            }
        }
        return defaultValue;
    }

    public int getIntAt(int colIndex) {
        return getIntAtOrDefault(colIndex, -1);
    }

    public int getIntAtOrDefault(int colIndex, int defaultValue) {
        // Checked against the column count, so with three columns index 3 returns the default
        // rather than throwing.
        if (cursor != null && colIndex >= 0 && colIndex < cursor.getColumnCount()) {
            return cursor.getInt(colIndex);
        }
        return defaultValue;
    }

    public long getLongOrDefault(String colName, long defaultValue) {
        if (cursor != null && colName != null) {
            int idx = cursor.getColumnIndex(colName);
            if (idx >= 0) {
                return cursor.getLong(idx);
            }
        }
        return defaultValue;
    }

    public void moveToFirst() {
        if (cursor != null) {
            cursor.moveToFirst();
        }
    }

    public void moveToNext() {
        if (cursor != null) {
            cursor.moveToNext();
        }
    }

    public int getCount() {
        // A closed cursor counts as 0 rows instead of being queried.
        return cursor != null ? (cursor.isClosed() ? 0 : cursor.getCount()) : 0;
    }

    public String getString(String colName) {
        if (cursor != null && colName != null) {
            int idx = cursor.getColumnIndex(colName);
            if (idx >= 0) {
                return cursor.getString(idx);
            }
        }
        return null;
    }

    public String getStringAt(int colIndex) {
        if (cursor != null && colIndex >= 0 && colIndex < cursor.getColumnCount()) {
            return cursor.getString(colIndex);
        }
        return null;
    }

    public void closeCursor() {
        if (cursor != null) {
            try {
                // Close failures are ignored; the finally block still clears the field.
                if (!cursor.isClosed()) cursor.close();
            } catch (Exception e) {
            } finally {
                cursor = null;
            }
        }
    }

}
