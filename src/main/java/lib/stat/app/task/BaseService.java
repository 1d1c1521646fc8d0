/*
 * Implemented by callers that want the outcome of a request, one method per result.
 */
package lib.stat.app.task;

/**
 * Receives the analytics server's answer to a registered data request.
 */
public interface BaseService {
    void onSuccess(String data);

    void onFail(String error);
}
