/*
 * Loads the SDK's online configuration on a background task and hands the result to a
 * ConfigCallback. It builds the request URL and form-encoded parameters from the shared
 * ModuleInitializer parameter maps, then posts them with a request key taken from the app context.
 * A non-empty JSON reply with code 200 is stored and its config field passed on; anything else
 * ends in onFailure.
 */
package com.ms.sdk.config;

import android.text.TextUtils;

import com.ms.sdk.MsSDK;
import com.ms.sdk.config.callback.ConfigCallback;
import com.ms.sdk.strings.ConfigLoader;

import app.webview.useragent.UserAgentResolver;
import common.base.core.module.init.AppDataInitializer;
import common.base.core.module.init.ModuleInitializer;
import openup.core.base.runtime.tasks.TaskExecutor;
import platform.base.core.log.LogUtils;
import net.jalvovia.HttpUtils;
import net.jalvovia.FormParams;
import app.storage.DataUtils;

import org.json.JSONObject;

public class OnlineConfigLoader {

    public static void loadOnlineConfig(ConfigCallback<String> callback) {
        TaskExecutor.execute("th_getOnlineConfig", new Runnable() {
            @Override
            public void run() {
                try {
                    // The init URL depends on which adapter is detected, and the query path is
                    // then joined from ConfigLoader and UserAgentResolver pieces plus two values
                    // read from baseParams.
                    String  baseUrl = InitUrlProvider.getInitUrl();

                    String  url = baseUrl + ConfigLoader.ONLINE_CONFIG_PATH + ModuleInitializer.baseParams.get(UserAgentResolver.userAgentCi) + UserAgentResolver.userAgentIf + ModuleInitializer.baseParams.get(UserAgentResolver.userAgentCg);
                    String postData = new FormParams().addMapParams(ModuleInitializer.baseParams).addMapParams(ModuleInitializer.extraParams).toString();

                    LogUtils.debug("getOnlineConfig, request : " + postData);
                    LogUtils.debug("getOnlineConfig,     url : " + url);

                    // The form data goes out twice, both appended to the URL after "&" and as the
                    // POST body.
                    String  result = HttpUtils.post(url + "&" + postData, postData, AppDataInitializer.getRequestKey(MsSDK.getContext()));

                    if (TextUtils.isEmpty(result)) {
                        callback.onFailure(new Exception("no online config"));
                        return;
                    }

                    JSONObject jsonObject = new JSONObject(result);
                    // optInt yields 0 when the code field is missing, so a reply without a code is
                    // treated like any non-200 status.
                    int code = jsonObject.optInt(ConfigLoader.KEY_CODE);
                    if (code != 200) {
                        callback.onFailure(new RuntimeException("app key wrong code: 403 status :" + code));
                    } else {
                        // The whole raw reply is saved, not only the config field, and the write
                        // runs asynchronously before the callback fires.
                        DataUtils.saveStringAsync(MsSDK.getContext(), ConfigLoader.PREF_ONLINE_CONFIG, result);
                        String config = jsonObject.optString(ConfigLoader.KEY_CONFIG);
                        callback.onSuccess(config);
                    }
                } catch (Throwable e) {
                    callback.onFailure(new Exception(e));
                }
            }
        });
    }
}
