/*
 * Sends the id given at construction to the server under the key afid, together with the app key
 * as pid and the current user id as token, and records the id in preferences once the server
 * answers. The stored copy is the state that ties the steps together: getParams compares against
 * it to decide whether afid goes out, and onSuccess updates it.
 */
package app.afid;

import app.request.BaseTask;
import app.request.ResponseListener;
import app.core.sign.SignUtil;

import android.text.TextUtils;

import app.controller.AnalysisController;
import app.registry.StringRegistry;

import com.aly.analysis.utils.DeviceIdUtils;
import com.aly.analysis.utils.PrefUtils;

import java.util.Map;

public class SendAfIdTask extends BaseTask implements ResponseListener {

    private static String pidKey ="pid";
    private static String afidKey ="afid";
    private static String tokenKey ="token";


    private String afId = "";

    public SendAfIdTask(String afId) {
        this.afId = afId;
    }

    @Override
    public String getTaskName() {
        return "sendAFId";
    }

    @Override
    public boolean isRetryable() {
        // A failed send is not repeated by this task itself. The id stays unstored, so a later
        // task with the same id will include it again.
        return false;
    }

    @Override
    public String getDeviceId() {
        return DeviceIdUtils.getDeviceId(AnalysisController.getInstance().getContext());
    }

    @Override
    public String getSignature() {
        return SignUtil.sign();
    }

    @Override
    public boolean shouldRun() {
        // The task runs only after fewer than 3 attempts and while the device reports a network
        // connection.
        return getRetryCount() < 3 && AnalysisController.getInstance().isNetworkAvailable();
    }

    @Override
    public Map getParams() {
        clearParams();
        // afid is sent only when it is non-empty and differs from the stored value. It is stored
        // once the server has answered, so a send that failed carries it again.
        if (isAfIdChanged(afId)) {
            putParam(afidKey, afId);
        }
        putParam(pidKey, AnalysisController.getInstance().getConfig().appKey);
        putParam(tokenKey, AnalysisController.getInstance().getConfig().userId);
        return params;
    }

    @Override
    public void onSuccess(String response, int statusCode) {
        // Checking the built params rather than afId means an empty or already stored id is never
        // written back.
        if (params.containsKey(afidKey)) {
            PrefUtils.setString(StringRegistry.KEY_AF_ID, afId);
        }
    }

    @Override
    public void onFailure(String error, int statusCode) {
    }

    /**
     * An empty id counts as unchanged, so it is never sent. Otherwise the id is compared with the
     * value last stored by onSuccess.
     */
    private boolean isAfIdChanged(String afId) {
        if (TextUtils.isEmpty(afId)) return false;
        String lastAfId = PrefUtils.getString(StringRegistry.KEY_AF_ID);
        return !lastAfId.equals(afId);
    }
}
