// Stand-in for the Bukkit API (not served by any registry here): the members this plug-in calls, plus what a test launcher needs.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final boolean onlineMode;
    private final Logger logger = Logger.getLogger("Server");
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler(logger);
    private final ServicesManager servicesManager = new ServicesManager();
    private final Messenger messenger = new Messenger();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    // The commands by label; not in the API (CraftServer has this field, which plug-ins reach by reflection).
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final List<World> worlds = List.of(new World("world"));
    private final List<Player> onlinePlayers = new CopyOnWriteArrayList<>();
    private final Map<UUID, OfflinePlayer> knownPlayers = new ConcurrentHashMap<>();

    public Server(boolean onlineMode) {
        this.onlineMode = onlineMode;
    }

    public Logger getLogger() {
        return logger;
    }

    public boolean getOnlineMode() {
        return onlineMode;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    // The plug-in command under this label, or null.
    public PluginCommand getPluginCommand(String name) {
        return commandMap.getCommand(name) instanceof PluginCommand command ? command : null;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(new ArrayList<>(onlinePlayers));
    }

    // The online player with this id, else a player seen before, else an unknown one without a name.
    public OfflinePlayer getOfflinePlayer(UUID uniqueId) {
        for (Player player : onlinePlayers) {
            if (player.getUniqueId().equals(uniqueId)) {
                return player;
            }
        }
        OfflinePlayer known = knownPlayers.get(uniqueId);
        return known != null ? known : new OfflinePlayer(uniqueId, null);
    }

    public boolean isPrimaryThread() {
        return scheduler.isMainThread();
    }

    // Runs a command line (without the leading slash) through the command map.
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        String label = parts[0];
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        Command command = commandMap.getCommand(label);
        if (command != null) {
            command.execute(sender, label, args);
            return true;
        }
        return false;
    }

    // A player joins.
    public void addPlayer(Player player) {
        knownPlayers.put(player.getUniqueId(), player);
        onlinePlayers.add(player);
    }

    // A player leaves.
    public void removePlayer(Player player) {
        onlinePlayers.remove(player);
    }

    // Disables every plug-in and stops the scheduler's threads.
    public void shutdown() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            pluginManager.disablePlugin(plugin);
        }
        scheduler.shutdown();
    }
}
