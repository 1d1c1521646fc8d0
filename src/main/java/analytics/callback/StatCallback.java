/*
 * Statistics callback: onSuccess reports a URL, and onEvent passes an event ID with a label.
 */
package analytics.callback;

public interface StatCallback {
    public void onSuccess(String url);
    public void onEvent(String eventId, String label);
}
