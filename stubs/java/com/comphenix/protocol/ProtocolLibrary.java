// Stand-in for the ProtocolLib API (not served by any registry here): only the members this plug-in calls.
package com.comphenix.protocol;

public final class ProtocolLibrary {
    private static final ProtocolManager PROTOCOL_MANAGER = new ProtocolManager();

    private ProtocolLibrary() {
    }

    public static ProtocolManager getProtocolManager() {
        return PROTOCOL_MANAGER;
    }
}
