// Stand-in for the Bukkit API (not served by any registry here): unregistering listeners, through the server's plugin manager.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public final class HandlerList {
    private HandlerList() {
    }

    public static void unregisterAll(Listener listener) {
        Bukkit.getServer().getPluginManager().unregisterEvents(listener);
    }

    public static void unregisterAll(Plugin plugin) {
        Bukkit.getServer().getPluginManager().unregisterEvents(plugin);
    }
}
