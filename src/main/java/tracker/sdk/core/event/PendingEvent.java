/*
 * The time is stamped in milliseconds when the object is built, not when it is stored or sent.
 */
package tracker.sdk.core.event;

import java.util.Map;

/**
 * One logged event: its name, its params (may be null) and when it was logged.
 */
public class PendingEvent {
    public final String name;
    public final Map<String, String> params;
    public final long time = System.currentTimeMillis();

    public PendingEvent(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }
}
