// Stand-in for the Bukkit API (not served by any registry here): only the members this plug-in calls.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {
    Server getServer();

    PluginDescriptionFile getDescription();

    String getName();

    Logger getLogger();

    File getDataFolder();

    boolean isEnabled();

    void onLoad();

    void onEnable();

    void onDisable();
}
