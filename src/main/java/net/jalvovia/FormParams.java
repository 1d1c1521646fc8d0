/*
 * Builds a form-encoded parameter string by URL-encoding each name and value as UTF-8 and joining
 * the pairs with '&' in one buffer. Callers add maps in any number of calls and then read the
 * result with toString or appendTo. Pairs keep the map's iteration order, and a name added twice
 * appears twice.
 */
package net.jalvovia;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

//字符串构造器，用以组装请求参数
public class FormParams {
    private StringBuffer buffer = new StringBuffer();

    public FormParams() {
    }

    /**
     * A '&' is written only once the buffer already holds a pair, so adding a=1 and then b=2
     * yields "a=1&b=2". A null or empty value is encoded as "name=".
     */
    private FormParams appendParam(final String name, String value) {
        try {
            if (buffer.length() > 0)
                buffer.append('&');

            if (TextUtils.isEmpty(value))
                value = "";

            buffer.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (Throwable t) {
        }

        return this;
    }

    public FormParams addParams(HashMap<String, String> params) {
        if (params != null) {
            for (String key : params.keySet()) {
                // Entries with an empty key or a null value are skipped entirely instead of being
                // written with an empty value.
                if (!TextUtils.isEmpty(key) && params.get(key) != null) {
                    appendParam(key, params.get(key));
                }
            }
        }

        return this;
    }

    public FormParams addMapParams(Map<String, String> params) {
        if (params != null) {
            for (String key : params.keySet()) {
                if (!TextUtils.isEmpty(key) && params.get(key) != null) {
                    appendParam(key, params.get(key));
                }
            }
        }

        return this;
    }


    public String appendTo(final String url) {
        return url + (url.contains("?") ? "&" : "?") + toString();
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}
