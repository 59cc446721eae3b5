// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in calls.
package com.velocitypowered.api.proxy.config;

public interface ProxyConfig {
    boolean isOnlineMode();
}
