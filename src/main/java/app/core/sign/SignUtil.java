/*
 * Makes the request signature as the MD5 text of appKey followed by appSecret, read from the
 * engine's config on every call.
 */
package app.core.sign;

import app.controller.AnalysisController;
import app.controller.SdkConfig;
import org.brironor.base.lib.utils.LibUtils;

public class SignUtil {

    /**
     * MD5 of the app key and secret, or "" if it cannot be made.
     */
    public static String sign() {
        SdkConfig config = AnalysisController.getInstance().getConfig();
        try {
            return LibUtils.textOfMd5(config.appKey + config.appSecret);
        } catch (Exception e) {
            // Callers get an empty signature rather than an exception.
            return "";
        }
    }
}
