package com.ms.sdk.config2;

import com.ms.sdk.util.AdapterDetector;

public class InitUrlProvider {

    /**
     * The adapter name "admob" selects the init/2 service. Every other name selects init/3.
     */
    public static String getInitUrl() {
        String adchname = AdapterDetector.getAdapterName();
        return adchname.equals("admob") ?
                "https://service.adsdk.example/init/2" : "https://service.adsdk.example/init/3";
    }
}
