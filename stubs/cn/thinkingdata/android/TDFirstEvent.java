/*
 * Stand-in for ThinkingData's TDFirstEvent (analytics service, not rebuilt here): an event kept
 * only the first time for its check id (the device, when none is set).
 */
package cn.thinkingdata.android;

import org.json.JSONObject;

public class TDFirstEvent {
    final String eventName;
    final JSONObject properties;
    String checkId;

    public TDFirstEvent(String eventName, JSONObject properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    public void setFirstCheckId(String firstCheckId) {
        checkId = firstCheckId;
    }
}
