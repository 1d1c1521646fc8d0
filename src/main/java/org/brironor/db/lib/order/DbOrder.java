/*
 * Mutable holder for one database operation: its type, table, payload, SQL text and result
 * callback.
 */
package org.brironor.db.lib.order;

public class DbOrder {
    public DBOrderType type;
    public String      table;
    public Object data;
    public String sql;
    public DbOrderCallback callback;//结果回调
}
