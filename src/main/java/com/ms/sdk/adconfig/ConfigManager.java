/*
 * Singleton whose only action, refreshConfig, delegates to AdConfigManager's init. It is created
 * once, on the first getInstance call, through a holder class. It also declares a package-private
 * callback for receiving string lists.
 */
package com.ms.sdk.adconfig;

import java.util.List;

public class ConfigManager {


    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return ConfigManagerHolder.INSTANCE;
    }

    private static class ConfigManagerHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();
    }

    public void refreshConfig() {
        AdConfigManager.getInstance().init();
    }

    interface ListListener {
        void onListReceived(List<String> list);
    }
}
