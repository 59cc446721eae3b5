// Stand-in for the ProtocolLib API (not served by any registry here): only the members this plug-in calls; the manager is the stand-in host's.
package com.comphenix.protocol;

import stubs.bukkit.StandInProtocolManager;

public class ProtocolLibrary {
    private static final ProtocolManager manager = new StandInProtocolManager();

    private ProtocolLibrary() {
    }

    public static ProtocolManager getProtocolManager() {
        return manager;
    }
}
