/*
 * Builds a three-entry form from the player id, the receipt and the signature. It posts the form
 * once to the URL registered under "zflog" and logs either outcome.
 */
package com.aly.zflog;

import java.util.HashMap;
import java.util.Map;

import org.brironor.base.lib.utils.Logger;

import app.request.NetworkManager;
import app.request.ResponseListener;
import lib.stat.app.net.url.ServerUrls;

/**
 * Reports a purchase receipt with its store signature to the analytics server, for it to check.
 * Never throws; the outcome is only logged.
 */
public class ZFLogReport {
    /**
     * Shared by all reports.
     */
    private static final NetworkManager network = new NetworkManager();

    public static void logReport(String playerId, String receipt, String signature) {
        Map<String, String> params = new HashMap<>();
        // The player id goes under the key "U"; null arguments are put into the map as they are.
        params.put("U", playerId);
        params.put("receipt", receipt);
        params.put("signature", signature);
        // Neither callback uses the status code, and a failure is logged without a retry.
        network.post(ServerUrls.getUrl("zflog"), params, new ResponseListener() {
            @Override
            public void onSuccess(String response, int statusCode) {
                Logger.logInfo("zflog reported: " + response);
            }

            @Override
            public void onFailure(String error, int statusCode) {
                Logger.logInfo("zflog report failed: " + error);
            }
        });
    }
}
