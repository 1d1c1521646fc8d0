/*
 * Adapts the engine's requests to the library task. Subclasses give a task name, a retry rule, a
 * device id, a signature and a run check. This class maps those onto the library's getName,
 * getUrl, isRepeatable and canExecute.
 */
package app.request;

import java.util.Map;

import app.controller.AnalysisController;
import lib.stat.app.net.url.ServerUrls;

/**
 * A request of the engine, under the engine's names for the task members. It goes to the server
 * path of its task name, signed and with the device id.
 */
public abstract class BaseTask extends lib.stat.app.task.BaseTask {

    public abstract String getTaskName();

    public abstract boolean isRetryable();

    public abstract String getDeviceId();

    public abstract String getSignature();

    public abstract boolean shouldRun();

    @Override
    public String getName() {
        return getTaskName();
    }

    @Override
    public String getUrl() {
        return ServerUrls.getUrl(getTaskName());
    }

    @Override
    public String getAppKey() {
        return AnalysisController.getInstance().getConfig().appKey;
    }

    @Override
    public boolean canExecute() {
        return shouldRun();
    }

    @Override
    public boolean isRepeatable() {
        return isRetryable();
    }

    @Override
    public boolean isEnabled() {
        // Always enabled, so whether the task runs rests only on shouldRun.
        return true;
    }

    protected void clearParams() {
        params.clear();
    }

    protected void putParam(String key, String value) {
        addParam(key, value);
    }

    @Override
    public Map buildParams() {
        // The library's params are built first, and "did" and "sign" are put after them, so they
        // replace any keys of the same name.
        Map map = super.buildParams();
        map.put("did", getDeviceId());
        map.put("sign", getSignature());
        return map;
    }
}
