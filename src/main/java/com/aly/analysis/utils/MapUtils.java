/*
 * Builds a URL query string from a map, one key=value pair per entry, in the map's iteration
 * order.
 */
package com.aly.analysis.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class MapUtils {

    /**
     * {a=1, b=x y} gives "a=1&b=x+y"; keys and values are URL-encoded, a null reads as "null".
     */
    public static String toQueryString(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder();
        try {
            // A null map throws NullPointerException here.
            for (Map.Entry<String, ?> e : map.entrySet()) {
                // The separator goes before every entry except the first, so an empty map yields
                // an empty string.
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException ignored) {
        }
        // Java always supports UTF-8, so the catch is not expected to run; if it did, the text
        // built so far would be returned.
        return sb.toString();
    }
}
