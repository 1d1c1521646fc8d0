/*
 * Outcome callback: onSuccess takes no argument, while onFail is handed a URL string.
 */
package analytics.callback;

public interface ResultCallback {
    void onSuccess();
    void onFail(String url);
}
