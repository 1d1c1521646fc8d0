/*
 * Connects the in-memory TableCache to a DbStorage. openDatabase opens the store with the
 * Cocos2dxActivity context and loads every existing table into the cache. Reads are then served
 * only from the cache and returned as JSON with the type under t and the value under v. Writes
 * change the cache at once and queue an insert or update in the storage.
 */
package org.brironor.db.lib.storage;

import android.content.Context;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.brironor.db.lib.cache.KeyValueEntry;
import org.brironor.db.lib.cache.TableCache;
import org.brironor.db.lib.cache.TableData;
import org.json.JSONObject;

public class DbAccessor {
    DbStorage storage;

    public DbAccessor() {
        storage = new SqliteDbStorage();
    }

    private void putJson(JSONObject jo, String key, Object value) {
        try {
            jo.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void openDatabase(String dbName) {
        Context context = Cocos2dxActivity.getContext();
        storage.open(context, dbName, 1);
        ArrayList<String> tables = storage.listTables();
        if (tables != null && !tables.isEmpty()) {
            for (String table : tables) {
                loadTable(table);
            }
        }
    }

    public void loadTable(String tablename) {
        TableData table = TableCache.getTable(tablename);
        if (table.isInited()) return;
        CursorHelper ch = storage.getTable(tablename);
        // Marked inited before rows are read, so put stores them directly in values; flushPending
        // then lays earlier pending writes over them.
        table.setInited(true);
        if (ch != null) {
            if (ch.hasRow()) {
                for (ch.moveToFirst(); ch.hasRow(); ch.moveToNext()) {
                    // Indexes 0, 1 and 2 follow the key, value, type column order of the storage's
                    // select.
                    String key = ch.getStringAt(0);
                    String value = ch.getStringAt(1);
                    String type = ch.getStringAt(2);
                    KeyValueEntry entry = new KeyValueEntry(key, value, type);
                    table.put(key, entry);
                }
            }
            ch.closeCursor();
        }
        table.flushPending();
    }


    public String getValueJson(String tablename, String key) {
        KeyValueEntry vo = TableCache.getTable(tablename).get(key);
        if (vo != null) {
            JSONObject jo = new JSONObject();
            if (vo.isBoolean()) {
                putJson(jo, "t", "boolean");
                putJson(jo, "v", Boolean.valueOf(vo.value));
            } else if (vo.isNumber()) {
                putJson(jo, "t", "number");
                // Double.valueOf throws NumberFormatException for text that is not a number.
                // Example: 42 gives 42.0 as a JSON number, while 12345678 parses to 1.2345678E7,
                // above the limit, so the text 12345678 is sent.
                double dv = Double.valueOf(vo.value);
                // large numbers are passed on as their original text
                if (dv > 9.999999E06) {
                    putJson(jo, "v", vo.value);
                } else {
                    putJson(jo, "v", Double.valueOf(dv));
                }

            } else {
                putJson(jo, "t", "string");
                putJson(jo, "v", vo.value);
            }
            return jo.toString();
        }
        return null;
    }

    public void setValue(String tablename, String key, String value, String type) {
        TableData table = TableCache.getTable(tablename);
        KeyValueEntry vo = table.get(key);
        // A new key is inserted; an existing one is written only if its value or type changed, so
        // repeating the same set causes no database work.
        if (vo == null) {
            vo = new KeyValueEntry(key, value, type);
            table.put(key, vo);
            storage.insert(tablename, vo);
        } else if (!vo.value.equals(value) || !vo.type.equals(type)) {
            vo.value = value;
            vo.type = type;
            table.put(key, vo);
            storage.update(tablename, vo);
        }
    }

}
