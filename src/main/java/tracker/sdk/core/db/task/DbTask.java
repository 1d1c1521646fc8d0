/*
 * Adds an event tag to DbOrder; createTask leaves it null.
 */
package tracker.sdk.core.db.task;

import org.brironor.db.lib.order.DbOrder;

/**
 * A DbOrder of the analytics database; event tasks also say which work on the events table they
 * ask for.
 */
public class DbTask extends DbOrder {
    public EventType event;
}
