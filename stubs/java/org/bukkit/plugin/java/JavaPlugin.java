// Stand-in for the Bukkit API (not served by any registry here): base of a plug-in's main class, set up by the plugin manager.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    private volatile boolean enabled;

    protected JavaPlugin() {
    }

    // Called once by the plugin manager, before onLoad; creates the commands that plugin.yml declares.
    public void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.logger = Logger.getLogger(description.getName());
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            List<String> aliases = PluginDescriptionFile.textList(entry.getValue().get("aliases"));
            commands.put(entry.getKey().toLowerCase(Locale.ROOT), new PluginCommand(entry.getKey(), aliases, this));
        }
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public String getName() {
        return description.getName();
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    // The command declared in plugin.yml under this name or alias, or null.
    public PluginCommand getCommand(String name) {
        PluginCommand command = commands.get(name.toLowerCase(Locale.ROOT));
        if (command != null) {
            return command;
        }
        for (PluginCommand candidate : commands.values()) {
            for (String alias : candidate.getAliases()) {
                if (alias.equalsIgnoreCase(name)) {
                    return candidate;
                }
            }
        }
        return null;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    // Called by the plugin manager: calls onEnable or onDisable when the state changes (its own flag, whatever isEnabled says).
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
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
