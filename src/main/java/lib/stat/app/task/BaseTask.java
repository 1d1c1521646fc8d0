/*
 * Subclasses supply the name, address, app key, params and run gates; this class adds a shared
 * param map, a try counter and the final param assembly.
 */
package lib.stat.app.task;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the analytics server, run by NetworkManager.execute: tried while isEnabled and
 * canExecute allow, each try counted.
 */
public abstract class BaseTask {
    protected Map<String, String> params = new HashMap<>();
    /**
     * Starts at 0; only countTry raises it and nothing here resets it.
     */
    private int retryCount;

    public abstract String getName();

    public abstract String getUrl();

    public abstract String getAppKey();

    public abstract Map getParams();

    public abstract boolean canExecute();

    public abstract boolean isRepeatable();

    public abstract boolean isEnabled();

    public int getRetryCount() {
        return retryCount;
    }

    public void countTry() {
        retryCount++;
    }

    protected void addParam(String key, String value) {
        params.put(key, value);
    }

    /**
     * The params sent: getParams with the app key as pid.
     */
    public Map buildParams() {
        Map map = getParams();
        // Writes into the very map getParams returns, so a caller-held map gains pid, and any pid
        // already there is overwritten.
        map.put("pid", getAppKey());
        return map;
    }
}
