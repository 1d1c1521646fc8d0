package com.ms.sdk.config;

import com.ms.sdk.util.AdapterDetector;

public class InitUrlProvider {

    /**
     * The SDK's server. The system property "ms.sdk.server" points it at another host (a local
     * stand-in in tests and runs).
     */
    public static String getServer() {
        return System.getProperty("ms.sdk.server", "https://service.adsdk.example");
    }

    /**
     * The adapter name "admob" selects the init/2 service. Every other name selects init/3.
     */
    public static String getInitUrl() {
        String adchname = AdapterDetector.getAdapterName();
        return adchname.equals("admob") ?
                getServer() + "/init/2" : getServer() + "/init/3";
    }
}
