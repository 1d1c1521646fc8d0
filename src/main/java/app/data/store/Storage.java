/*
 * Implemented by the owner that SqliteDatabase.bind is given, and called on the database thread
 * after each insert.
 */
package app.data.store;

/**
 * Owner of a database table, told when rows were stored so that they get sent.
 */
public interface Storage {
    void triggerThrottledSync(String reason);
}
