/*
 * Mutable record for one stored row: key, text value and a type tag compared against "boolean",
 * "number" or "string"; DbAccessor changes value and type in place.
 */
package org.brironor.db.lib.cache;

public class KeyValueEntry {
    public String key;
    public String value;
    public String type;

    public KeyValueEntry(String key, String value, String type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

    public boolean isBoolean() {
        return "boolean".equals(type);
    }

    public boolean isNumber() {
        return "number".equals(type);
    }

    public boolean isString() {
        return "string".equals(type);
    }
}
