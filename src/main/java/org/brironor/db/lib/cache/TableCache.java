/*
 * Static registry giving one TableData per table name; the first request for a name creates and
 * stores an empty, uninitialised instance that later calls return.
 */
package org.brironor.db.lib.cache;

import java.util.concurrent.ConcurrentHashMap;

public class TableCache {

    private static ConcurrentHashMap<String, TableData> tables = new ConcurrentHashMap<String, TableData>(2);

    public static TableData getTable(String tablename) {
        if (tables.containsKey(tablename)) {
            return tables.get(tablename);
        }
        TableData data = new TableData();
        data.table = tablename;
        tables.put(tablename, data);
        return data;
    }


}
