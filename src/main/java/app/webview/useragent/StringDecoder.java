/*
 * Takes an int table and a key, and always returns null, whatever it is given.
 */
package app.webview.useragent;

/**
 * The decoder of the hidden string tables (here and in com.ms.sdk.strings). The app does not
 * ship it: it decodes nothing and returns null for every entry.
 */
public class StringDecoder {
    public static String decode(int[] data, int key) {
        return null;
    }
}
