// Stand-in for the Bukkit API (not served by any registry here): only the members this plug-in and the stand-in host call.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    // The plug-in of this name, or null.
    Plugin getPlugin(String name);

    Plugin[] getPlugins();

    void enablePlugin(Plugin plugin);

    void disablePlugin(Plugin plugin);

    void registerEvents(Listener listener, Plugin plugin);

    void callEvent(Event event);
}
