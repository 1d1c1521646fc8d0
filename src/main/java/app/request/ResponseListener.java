/*
 * Callbacks for one request, called on the worker-pool thread that ran it.
 */
package app.request;

public interface ResponseListener {
    void onSuccess(String response, int statusCode);

    void onFailure(String error, int statusCode);
}
