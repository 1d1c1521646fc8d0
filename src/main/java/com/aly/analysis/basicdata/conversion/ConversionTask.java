/*
 * A library task for conversion data. Its URL is the conversion endpoint. Its params are the
 * common ones plus type and key. It may be tried while fewer than three retries have been counted
 * and the network is up.
 */
package com.aly.analysis.basicdata.conversion;

import com.aly.analysis.utils.AppInfoUtils;

import java.util.Map;

import app.controller.AnalysisController;
import lib.stat.app.net.url.ServerUrls;
import lib.stat.app.task.BaseTask;

/**
 * Asks the analytics server for conversion data of one kind (getType) and one key, such as the
 * query string of the install's attribution data.
 */
public class ConversionTask extends BaseTask {
    private final String key;

    public ConversionTask(String key) {
        this.key = key;
    }

    public String getType() {
        return "Conversion";
    }

    @Override
    public String getName() {
        return getType();
    }

    @Override
    public String getUrl() {
        return ServerUrls.getConversionUrl();
    }

    @Override
    public String getAppKey() {
        return AppInfoUtils.getAppKey(AnalysisController.getInstance().getContext());
    }

    @Override
    public Map getParams() {
        // params is the task's own map: the common params go in first and type and key after, so
        // those two always win over a common key of the same name.
        params.putAll(AppInfoUtils.getCommonParams(AnalysisController.getInstance().getContext()));
        addParam("type", getType());
        addParam("key", key);
        return params;
    }

    @Override
    public boolean canExecute() {
        // With the network down the task makes no try at all, and execute then reports "not run"
        // to its listener.
        return getRetryCount() < 3 && AnalysisController.getInstance().isNetworkAvailable();
    }

    @Override
    public boolean isRepeatable() {
        // Not repeatable for the library, even though canExecute allows more than one try within a
        // single execute.
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
