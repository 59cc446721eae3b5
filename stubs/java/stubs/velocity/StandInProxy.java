// Stand-in for a Velocity proxy (part of the stand-in host; its API is com.velocitypowered.api in stubs/java): the ProxyServer
// that the plug-in is given, with its players, its back-end servers, its managers and a console that prints what it is sent.
package stubs.velocity;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.permission.Tristate;
import com.velocitypowered.api.proxy.ConsoleCommandSource;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.config.ProxyConfig;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;
import com.velocitypowered.api.scheduler.Scheduler;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

public final class StandInProxy implements ProxyServer {
    private final ProxyConfig configuration = () -> true;
    private final StandInEventManager eventManager = new StandInEventManager();
    private final StandInPluginManager pluginManager = new StandInPluginManager();
    private final StandInScheduler scheduler = new StandInScheduler();
    private final StandInCommandManager commandManager = new StandInCommandManager(eventManager);
    private final ConsoleCommandSource console = new Console();
    private final Map<UUID, Player> players = new ConcurrentHashMap<>();
    private final Map<String, RegisteredServer> servers = new ConcurrentHashMap<>();

    // The console: it holds every permission and prints what it is sent.
    private static final class Console implements ConsoleCommandSource {
        @Override
        public void sendMessage(Component message) {
            System.out.println(LegacyComponentSerializer.legacySection().serialize(message));
        }

        @Override
        public Tristate getPermissionValue(String permission) {
            return Tristate.TRUE;
        }
    }

    @Override
    public ProxyConfig getConfiguration() {
        return configuration;
    }

    @Override
    public StandInEventManager getEventManager() {
        return eventManager;
    }

    @Override
    public StandInPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public Scheduler getScheduler() {
        return scheduler;
    }

    @Override
    public CommandManager getCommandManager() {
        return commandManager;
    }

    @Override
    public ConsoleCommandSource getConsoleCommandSource() {
        return console;
    }

    @Override
    public Collection<Player> getAllPlayers() {
        return List.copyOf(players.values());
    }

    @Override
    public RegisteredServer registerServer(ServerInfo serverInfo) {
        RegisteredServer server = () -> serverInfo;
        servers.put(serverInfo.getName().toLowerCase(Locale.ROOT), server);
        return server;
    }

    @Override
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
