// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in calls.
package com.velocitypowered.api.proxy.config;

public class ProxyConfig {
    private final boolean onlineMode;

    public ProxyConfig(boolean onlineMode) {
        this.onlineMode = onlineMode;
    }

    public boolean isOnlineMode() {
        return onlineMode;
    }
}
