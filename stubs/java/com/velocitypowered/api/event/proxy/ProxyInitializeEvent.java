// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in calls.
package com.velocitypowered.api.event.proxy;

public final class ProxyInitializeEvent {
    @Override
    public String toString() {
        return "ProxyInitializeEvent";
    }
}
