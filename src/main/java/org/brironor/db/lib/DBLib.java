/*
 * Static entry point that sends key-value reads and writes to one shared DbAccessor, tagging each
 * stored value as "string", "number" or "boolean". createAndOpenDB must run first: it is the only
 * method that creates the accessor, and every other call uses it directly. Calls without a table
 * name use the fixed default table.
 */
package org.brironor.db.lib;

import org.brironor.db.lib.storage.DbAccessor;

public class DBLib {

    private static final String defaultTable = "default_gm_kv_db_tbl____987654321_v0_0";
    private static volatile DbAccessor dbAccessor;

    /**
     * Builds the accessor only when none exists yet, so repeated createAndOpenDB calls reuse it.
     */
    private static void initAccessor() {
        if (dbAccessor == null) {
            synchronized (DbAccessor.class) {
                dbAccessor = new DbAccessor();
            }
        }
    }

    public static void createDB(String dbName){};

    public static void createAndOpenDB(String dbname) {
        initAccessor();
        dbAccessor.openDatabase(dbname);
        // Loading the default table creates it in a new database; if openDatabase already loaded
        // it, this returns at once.
        dbAccessor.loadTable(defaultTable);
    }

    public static void createTable(String tablename) {
        dbAccessor.loadTable(tablename);
    }

    public static String getKeyValue(String key) {
        return dbAccessor.getValueJson(defaultTable, key);
    }

    public static String getTableKeyValue(String tablename, String key) {
        return dbAccessor.getValueJson(tablename, key);
    }

    /**
     * Keeps the caller's text unchanged, unlike the float overloads, which go through
     * Float.toString.
     */
    public static void setKeyBigFloatValue(String key, String value) {
        dbAccessor.setValue(defaultTable, key, value, "number");
    }

    public static void setKeyValue(String key, String value) {
        dbAccessor.setValue(defaultTable, key, value, "string");
    }


    public static void setTableKeyBigFloatValue(String tablename, String key, String value) {
        dbAccessor.setValue(tablename, key, value, "number");
    }

    public static void setTableKeyValue(String tablename, String key, String value) {
        // null is stored here as an empty string; the default-table setKeyValue(String, String)
        // passes null on.
        String setValue = value == null ? "" : value;
        dbAccessor.setValue(tablename, key, setValue, "string");
    }

    public static void setKeyValue(String key, float value) {
        // Float.toString gives text such as 1.5 or 1.0E10, which getValueJson later parses as a
        // double.
        dbAccessor.setValue(defaultTable, key, Float.toString(value), "number");
    }

    public static void setTableKeyValue(String tablename, String key, float value) {
        dbAccessor.setValue(tablename, key, Float.toString(value), "number");
    }

    public static void setKeyValue(String key, boolean value) {
        dbAccessor.setValue(defaultTable, key, String.valueOf(value), "boolean");
    }

    public static void setTableKeyValue(String tablename, String key, boolean value) {
        dbAccessor.setValue(tablename, key, String.valueOf(value), "boolean");
    }
}
