/*
 * Every address is the base, read afresh on each call so a property set later takes effect, then a
 * slash and a path name.
 */
package lib.stat.app.net.url;

/**
 * Addresses of the analytics server. The system property aly.server.url sets its base, e.g. to a
 * local stand-in server.
 */
public class ServerUrls {
    private static final String DEFAULT_SERVER = "http://localhost";

    public static String getUrl(String name) {
        return System.getProperty("aly.server.url", DEFAULT_SERVER) + "/" + name;
    }

    public static String getAbTestUrl() {
        return getUrl("abTest");
    }

    public static String getConversionUrl() {
        return getUrl("conversion");
    }
}
