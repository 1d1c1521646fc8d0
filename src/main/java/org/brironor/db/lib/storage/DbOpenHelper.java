/*
 * Opens the database with create and upgrade hooks that do nothing, so raising the version only
 * changes the stored version number and leaves tables and data as they were.
 */
package org.brironor.db.lib.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database file. Tables are created on demand by SqliteDbStorage.loadTable, so there is
 * nothing to create or upgrade here.
 */
class DbOpenHelper extends SQLiteOpenHelper {

    DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
