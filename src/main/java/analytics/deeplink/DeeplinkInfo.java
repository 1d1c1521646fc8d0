/*
 * A ConversionTask whose type is reported as "Deeplink"; the constructor hands the key straight to
 * the parent.
 */
package analytics.deeplink;

import com.aly.analysis.basicdata.conversion.ConversionTask;

public class DeeplinkInfo extends ConversionTask {

    public DeeplinkInfo(String key) {
        super(key);
    }

    @Override
    public String getType() {
        return "Deeplink";
    }

}
