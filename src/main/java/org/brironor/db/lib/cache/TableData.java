/*
 * In-memory entries of one table that switch storage on the inited flag: before it is set, put and
 * get use a lazily created pending map, and afterwards the values map. DbAccessor sets the flag
 * before reading rows from disk and then calls flushPending, so writes made before loading
 * override loaded rows with the same key.
 */
package org.brironor.db.lib.cache;

import java.util.concurrent.ConcurrentHashMap;

public class TableData {
    public String table;

    private boolean inited;
    private ConcurrentHashMap<String, KeyValueEntry> values;
    private ConcurrentHashMap<String, KeyValueEntry> pending;

    public TableData() {
        values = new ConcurrentHashMap<String, KeyValueEntry>(10);
    }

    public void put(String key, KeyValueEntry value) {
        if (inited) {
            values.put(key, value);
        } else {
            if (pending == null) {
                pending = new ConcurrentHashMap<String, KeyValueEntry>(10);
            }
            pending.put(key, value);
        }
    }

    /**
     * Does nothing until inited; the pending map is dropped once merged.
     */
    public void flushPending() {
        if (inited && pending != null) {
            if (!pending.isEmpty()) {
                values.putAll(pending);
                pending.clear();
                pending = null;
            }
        }
    }

    public KeyValueEntry get(String key) {
        if (inited) {
            return values.get(key);
        }
        if (pending == null) return null;
        return pending.get(key);
    }

    public boolean isInited() {
        return inited;
    }

    public void setInited(boolean inited) {
        this.inited = inited;
    }

}
