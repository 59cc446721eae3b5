// Stand-in for the Velocity API (not served by any registry here): the members this plug-in calls, plus what a test launcher needs.
package com.velocitypowered.api.proxy;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.plugin.PluginManager;
import com.velocitypowered.api.proxy.config.ProxyConfig;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;
import com.velocitypowered.api.scheduler.Scheduler;

public class ProxyServer {
    private final ProxyConfig configuration;
    private final EventManager eventManager = new EventManager();
    private final PluginManager pluginManager = new PluginManager();
    private final Scheduler scheduler = new Scheduler();
    private final CommandManager commandManager = new CommandManager(eventManager);
    private final ConsoleCommandSource console = new ConsoleCommandSource();
    private final Map<UUID, Player> players = new ConcurrentHashMap<>();
    private final Map<String, RegisteredServer> servers = new ConcurrentHashMap<>();

    public ProxyServer(ProxyConfig configuration) {
        this.configuration = configuration;
    }

    public ProxyConfig getConfiguration() {
        return configuration;
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public CommandManager getCommandManager() {
        return commandManager;
    }

    public ConsoleCommandSource getConsoleCommandSource() {
        return console;
    }

    public Collection<Player> getAllPlayers() {
        return List.copyOf(players.values());
    }

    public RegisteredServer registerServer(ServerInfo serverInfo) {
        RegisteredServer server = new RegisteredServer(serverInfo);
        servers.put(serverInfo.getName().toLowerCase(Locale.ROOT), server);
        return server;
    }

    public Optional<RegisteredServer> getServer(String name) {
        return Optional.ofNullable(servers.get(name.toLowerCase(Locale.ROOT)));
    }

    // A player joins the proxy.
    public void addPlayer(Player player) {
        players.put(player.getUniqueId(), player);
    }

    // A player leaves the proxy.
    public void removePlayer(Player player) {
        players.remove(player.getUniqueId(), player);
    }

    // Stops the scheduler's threads.
    public void shutdown() {
        scheduler.shutdown();
    }
}
