// Stand-in for the Bukkit API (not served by any registry here): unregistering listeners, from the stand-in host's plugin manager.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

import stubs.bukkit.StandInPluginManager;

public class HandlerList {
    public static void unregisterAll(Listener listener) {
        ((StandInPluginManager) Bukkit.getServer().getPluginManager()).unregisterEvents(listener);
    }

    public static void unregisterAll(Plugin plugin) {
        ((StandInPluginManager) Bukkit.getServer().getPluginManager()).unregisterEvents(plugin);
    }
}
