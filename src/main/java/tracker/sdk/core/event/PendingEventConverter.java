/*
 * Wraps a PendingEvent as an INSERT event task whose payload is the event object itself.
 */
package tracker.sdk.core.event;

import tracker.sdk.core.db.task.DbTask;
import tracker.sdk.core.db.task.DbTaskFactory;
import tracker.sdk.core.db.task.EventType;

public class PendingEventConverter {

    /**
     * The event becomes an insert into the events table, waiting to be sent.
     */
    public static DbTask toDbTask(PendingEvent event) {
        return DbTaskFactory.createEvent(EventType.INSERT, event);
    }
}
