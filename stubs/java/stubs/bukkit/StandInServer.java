// Part of the Bukkit stand-in host (its API is the stand-in in stubs/java/org/bukkit): the server that plug-ins reach
// through getServer() and Bukkit.getServer(); it holds the players, the plug-ins, the scheduler and the command map.
package stubs.bukkit;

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

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;

public final class StandInServer implements Server {
    private final boolean onlineMode;
    private final Logger logger = Logger.getLogger("Server");
    private final StandInPluginManager pluginManager = new StandInPluginManager(this);
    private final StandInScheduler scheduler = new StandInScheduler(logger);
    private final ServicesManager servicesManager = new StandInServicesManager();
    private final Messenger messenger = new StandInMessenger();
    private final StandInConsole console = new StandInConsole();
    // The commands by label: CraftServer's field of this name, which plug-ins reach by reflection.
    private final SimpleCommandMap commandMap = new SimpleCommandMap(this);
    private final List<World> worlds = List.of(() -> "world");
    private final List<Player> onlinePlayers = new CopyOnWriteArrayList<>();
    private final Map<UUID, OfflinePlayer> knownPlayers = new ConcurrentHashMap<>();

    public StandInServer(boolean onlineMode) {
        this.onlineMode = onlineMode;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public boolean getOnlineMode() {
        return onlineMode;
    }

    @Override
    public StandInPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public StandInScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public Messenger getMessenger() {
        return messenger;
    }

    @Override
    public StandInConsole getConsoleSender() {
        return console;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commandMap.getCommand(name) instanceof PluginCommand command ? command : null;
    }

    @Override
    public List<World> getWorlds() {
        return worlds;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(new ArrayList<>(onlinePlayers));
    }

    // The online player with this id, else a player seen before, else an unknown one without a name.
    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        for (Player player : onlinePlayers) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        OfflinePlayer known = knownPlayers.get(id);
        return known != null ? known : new OfflinePlayer() {
            @Override
            public UUID getUniqueId() {
                return id;
            }

            @Override
            public String getName() {
                return null;
            }

            @Override
            public boolean isOnline() {
                return false;
            }
        };
    }

    @Override
    public boolean isPrimaryThread() {
        return scheduler.isMainThread();
    }

    @Override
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
