/*
 * Describes one A/B-test request as a BaseTask. The task is named, sent to the A/B-test server
 * URL, and gets its parameters from the shared app context plus the user ID given at construction.
 * canExecute limits runs by retry count and network state, and isRepeatable returns false, so the
 * task is not set up to run again.
 */
package analytics.abtest;

import com.aly.analysis.utils.AppInfoUtils;
import com.aly.analysis.utils.GroupUtils;

import java.util.Map;
import java.util.Set;

import app.controller.AnalysisController;
import lib.stat.app.net.url.ServerUrls;
import app.registry.StringRegistry;
import lib.stat.app.task.BaseTask;

public class AbTestInfo extends BaseTask {
    /**
     * Defaults to an empty string, but the constructor stores whatever it is passed, including
     * null.
     */
    private String uid = "";//用于实验的用户ID

    public AbTestInfo(String uid) {
        this.uid = uid;
    }

    @Override
    public String getName() {
        return "abTest";
    }

    @Override
    public String getUrl() {
        return ServerUrls.getAbTestUrl();
    }

    @Override
    public String getAppKey() {
        return AppInfoUtils.getAppKey(AnalysisController.getInstance().getContext());
    }

    @Override
    public Map getParams() {
        Map map = AppInfoUtils.getCommonParams(AnalysisController
                .getInstance().getContext());
        map.put(StringRegistry.groupJSlot1, GroupUtils.getGroupSlot(AnalysisController
                .getInstance().getContext()));
        // Put after the common params and the group slot, so a "uid" key already in the common map
        // is replaced by this instance's value.
        map.put("uid", uid);

        // Copies each merged entry into the task's own params through addParam; the unchecked cast
        // treats every key and value as a String.
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) map.entrySet()) {
            addParam(entry.getKey(), entry.getValue());
        }

        return params;
    }

    @Override
    public boolean canExecute() {
        // Allows a run only while fewer than three retries have been counted (counts 0, 1 and 2
        // pass, 3 fails) and the controller also reports a network.
        return getRetryCount() < 3 && AnalysisController.getInstance().isNetworkAvailable();
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
