/*
 * Runs every request of the SDK off the caller's thread. post sends form params to fixed paths
 * such as init, user id, tokens and events. execute drives library tasks with their own URL,
 * params and retry rule. Both report through ResponseListener, which answer adapts to the
 * library's BaseService for the data listeners. The init and user-id flags drop repeat requests
 * until the matching finish call, and fetchUserId gathers the callers waiting for the id.
 */
package app.request;

import com.aly.analysis.basicdata.conversion.AFConversionDataResultListener;
import com.aly.analysis.basicdata.conversion.ConversionTask;
import com.aly.analysis.basicdata.payuserlayer.PayUserLayerDataListener;
import com.aly.analysis.basicdata.useradlayer.UserAdLayerDataListener;
import com.aly.analysis.sdk.api.GetUerIdListener;
import com.aly.analysis.utils.AppInfoUtils;
import com.aly.analysis.utils.MapUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.brironor.base.lib.utils.BaseThreadHelper;
import org.json.JSONObject;

import net.jalvovia.HttpRequest;
import net.jalvovia.HttpResponse;

import analytics.abtest.AbTestInfo;
import analytics.abtest.AbTestService;
import analytics.deeplink.DeeplinkInfo;
import analytics.deeplink.DeeplinkService;
import app.controller.AnalysisController;
import app.registry.StringRegistry;
import lib.stat.app.net.url.ServerUrls;
import lib.stat.app.task.BaseService;

/**
 * The SDK's HTTP calls to the analytics server, each a form POST run on the worker pool with the
 * common params. A 2xx status is success. The init and user-id requests run one at a time until
 * their finish call.
 */
public class NetworkManager {
    /**
     * Cleared only by finishInitRequest, which the listener has to call, or every later
     * requestInit is dropped.
     */
    private boolean initRequesting;
    private boolean userIdRequesting;
    /**
     * Copy-on-write, since worker-pool callbacks clear this list while callers may still be adding
     * to it.
     */
    private final List<GetUerIdListener> userIdRequests = new CopyOnWriteArrayList<>();

    public void requestInit(ResponseListener listener) {
        // A second call while one is in flight is dropped, and its listener is never called.
        if (initRequesting) return;
        initRequesting = true;
        post(ServerUrls.getUrl("init"), null, listener);
    }

    public void finishInitRequest() {
        initRequesting = false;
    }

    public void requestUserId(ResponseListener listener) {
        if (userIdRequesting) return;
        userIdRequesting = true;
        post(ServerUrls.getUrl("userId"), null, listener);
    }

    public void finishUserIdRequest() {
        userIdRequesting = false;
    }

    /**
     * Asks the server for the user id unless a request is in flight; the answer goes to
     * AnalysisController.setUserId, which tells the waiting listeners. Dropped if
     * clearUserIdRequests ran meanwhile.
     */
    public void fetchUserId(GetUerIdListener listener) {
        // The listener is only queued here and never called in this class; it hears of the id only
        // through AnalysisController.setUserId.
        userIdRequests.add(listener);
        requestUserId(new ResponseListener() {
            @Override
            public void onSuccess(String response, int statusCode) {
                // The flag is cleared first, so a later fetchUserId can start a new request even
                // when this answer is thrown away.
                finishUserIdRequest();
                // Empty means clearUserIdRequests ran after the request left, so the answer is
                // thrown away.
                if (userIdRequests.isEmpty()) return;
                userIdRequests.clear();
                String userId = "";
                try {
                    JSONObject json = new JSONObject(response);
                    // A parse error, a missing key or a false success flag all leave the id empty,
                    // and the same message goes with it in every case.
                    if (json.getBoolean(StringRegistry.JSON_SUCCESS)) userId = json.getString(StringRegistry.JSON_USER_ID);
                } catch (Exception ignored) {
                }
                AnalysisController.getInstance().setUserId(userId, "json has error");
            }

            @Override
            public void onFailure(String error, int statusCode) {
                finishUserIdRequest();
                if (userIdRequests.isEmpty()) return;
                userIdRequests.clear();
                // A failed request passes an empty id together with the error text from post.
                AnalysisController.getInstance().setUserId("", error);
            }
        });
    }

    public void clearUserIdRequests() {
        userIdRequests.clear();
    }

    public void registerPayUserLayerListener(PayUserLayerDataListener listener) {
        post(ServerUrls.getUrl("payUserLayer"), null, answer(listener));
    }

    public void registerUserAdLayerListener(UserAdLayerDataListener listener) {
        post(ServerUrls.getUrl("userAdLayer"), null, answer(listener));
    }

    /**
     * These data requests go through execute, so the task's own URL, params and retry rule apply
     * instead of post's common params.
     */
    public void registerAbTestListener(String query, AbTestService listener) {
        execute(new AbTestInfo(query), answer(listener));
    }

    public void registerDeeplinkListener(String query, DeeplinkService listener) {
        execute(new DeeplinkInfo(query), answer(listener));
    }

    public void fetchConversionData(String query, AFConversionDataResultListener listener) {
        execute(new ConversionTask(query), answer(listener));
    }

    public void updateDeviceToken(String token) {
        // Both tokens go to the same path and differ only in the param name.
        post(ServerUrls.getUrl("token"), singleParam("push_token", token), null);
    }

    public void updateUninstallToken(String token) {
        post(ServerUrls.getUrl("token"), singleParam("uninstall_token", token), null);
    }

    /**
     * events is the JSON array text built by the database's UPLOAD; the listener's answer decides
     * whether those rows are deleted or kept.
     */
    public void uploadEvents(String events, ResponseListener listener) {
        post(ServerUrls.getUrl("events"), singleParam("events", events), listener);
    }

    /**
     * Tries the task while it allows, up to its first success; the listener (may be null) hears
     * the answer or the last error.
     */
    public void execute(final lib.stat.app.task.BaseTask task, final ResponseListener listener) {
        BaseThreadHelper.runInWorkThreadPool(new Runnable() {
            @Override
            public void run() {
                // Stays "not run" with status -1 when the task refuses even its first try, so the
                // listener still hears a failure.
                String error = "not run";
                int status = -1;
                try {
                    // Whether to try again is the task's own rule, asked before every pass;
                    // countTry lets the task count this pass.
                    while (task.isEnabled() && task.canExecute()) {
                        task.countTry();
                        HttpResponse response = send(task.getUrl(), task.buildParams());
                        status = response.getResponseCode();
                        // Any 2xx status is success: 200 or 204 ends the loop at once, while 302
                        // or 500 records "http 302" or "http 500" and loops again.
                        if (status / 100 == 2) {
                            if (listener != null) listener.onSuccess(response.readBody(), status);
                            return;
                        }
                        error = "http " + status;
                    }
                } catch (Throwable t) {
                    // An exception ends the loop with no further try.
                    error = String.valueOf(t);
                }
                if (listener != null) listener.onFailure(error, status);
            }
        });
    }

    /**
     * Posts the common params plus the given ones (may be null).
     */
    public void post(final String url, final Map<String, String> params, final ResponseListener listener) {
        BaseThreadHelper.runInWorkThreadPool(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                try {
                    // The common params are built fresh for each call, and the given params go in
                    // after them, so they replace any common key of the same name.
                    Map all = AppInfoUtils.getCommonParams(AnalysisController.getInstance().getContext());
                    if (params != null) all.putAll(params);
                    HttpResponse response = send(url, all);
                    status = response.getResponseCode();
                    // A non-2xx status is raised as an exception so that it takes the same failure
                    // path; a 404 reaches the listener as "http 404" with status 404.
                    if (status / 100 != 2) throw new IllegalStateException("http " + status);
                    String body = response.readBody();
                    if (listener != null) listener.onSuccess(body, status);
                } catch (Throwable t) {
                    // status is still -1 when the failure came before any response, and a null
                    // exception message arrives as the text "null".
                    if (listener != null) listener.onFailure(String.valueOf(t.getMessage()), status);
                }
            }
        });
    }

    private static Map<String, String> singleParam(String key, String value) {
        return java.util.Collections.singletonMap(key, value);
    }

    /**
     * The params go as the form-encoded body of a single POST.
     */
    private static HttpResponse send(String url, Map params) throws Exception {
        return HttpRequest.create().setUrl(url).setMethod(HttpRequest.METHOD_POST)
                .setContentType("application/x-www-form-urlencoded").setBody(MapUtils.toQueryString(params)).execute();
    }

    /**
     * The adapted service gets only the body on success and only the error text on failure; the
     * status code is dropped.
     */
    private static ResponseListener answer(final BaseService service) {
        return new ResponseListener() {
            @Override
            public void onSuccess(String response, int statusCode) {
                service.onSuccess(response);
            }

            @Override
            public void onFailure(String error, int statusCode) {
                service.onFail(error);
            }
        };
    }
}
