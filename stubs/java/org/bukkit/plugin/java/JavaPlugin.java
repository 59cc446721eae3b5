// Stand-in for the Bukkit API (not served by any registry here): base of a plug-in's main class; the stand-in host's
// plugin manager (stubs.bukkit.StandInPluginManager) sets its fields and calls setEnabled by reflection, as a server's plug-in loader would.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private volatile boolean isEnabled;
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;

    public JavaPlugin() {
    }

    @Override
    public final Server getServer() {
        return server;
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public final String getName() {
        return description.getName();
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public final File getDataFolder() {
        return dataFolder;
    }

    @Override
    public final boolean isEnabled() {
        return isEnabled;
    }

    // Calls onEnable or onDisable when the state changes.
    protected final void setEnabled(boolean enabled) {
        if (isEnabled != enabled) {
            isEnabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
