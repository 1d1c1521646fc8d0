/*
 * Builds DbTasks: one for a SQL statement of a given order type, one for events-table work
 * carrying a payload.
 */
package tracker.sdk.core.db.task;

import org.brironor.db.lib.order.DBOrderType;

public class DbTaskFactory {

    public static DbTask createTask(String sql, DBOrderType type) {
        DbTask task = new DbTask();
        task.type = type;
        task.sql = sql;
        return task;
    }

    /**
     * Event work runs as a call on the database thread, which the database answers itself.
     */
    public static DbTask createEvent(EventType event, Object payload) {
        DbTask task = new DbTask();
        // sql stays unset; event and data carry the request.
        task.type = DBOrderType.DBOrderTypeExeVoidCall;
        task.event = event;
        task.data = payload;
        return task;
    }
}
