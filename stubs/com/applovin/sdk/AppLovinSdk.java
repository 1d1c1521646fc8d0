package com.applovin.sdk;

/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service this app does not
 * ship here: written from the calls that the ad SDK (com.ms.sdk) makes.
 */
public class AppLovinSdk {
    public static final String VERSION = "12.1.0";
    private static AppLovinSdk instance;
    private final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(android.content.Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /**
     * Ignored here; MAX keeps the mediation provider.
     */
    public void setMediationProvider(String provider) {
    }

    /** Initializes, then tells the listener on the main thread. */
    public void initializeSdk(final SdkInitializationListener listener) {
        // No server call: the listener gets a local configuration on the next main-loop pass.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSdkInitialized(configuration);
                }
            }
        });
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }
}
