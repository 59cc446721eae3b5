// Launcher of the Velocity stand-in (stubs.velocity over com.velocitypowered.api in stubs/java, not a real proxy): creates the class that its jar's velocity-plugin.json names through its @Inject constructor, fires ProxyInitializeEvent, passes console lines to its commands and a player's lines (@join, @chat, @cmd, @switch) to the proxy's events, fires ProxyShutdownEvent at end of input.
package stubs;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.inject.Guice;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.event.connection.LoginEvent;
import com.velocitypowered.api.event.player.PlayerChatEvent;
import com.velocitypowered.api.event.player.ServerConnectedEvent;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import stubs.velocity.Slf4jConsoleLogger;
import stubs.velocity.StandInEventManager;
import stubs.velocity.StandInPlayer;
import stubs.velocity.StandInProxy;

public final class VelocityLauncher {
    private VelocityLauncher() {
    }

    public static void main(String[] args) throws Exception {
        Launch.useOneLineLogs();
        Path jar = Launch.pluginJar(args);
        Logger log = Logger.getLogger("Proxy");
        StandInProxy proxy = new StandInProxy();
        for (String server : SERVERS) {
            proxy.registerServer(new ServerInfo(server, new InetSocketAddress(InetAddress.getLoopbackAddress(), 25566 + SERVERS.indexOf(server))));
        }
        EventManager events = proxy.getEventManager();
        PluginJarLoader loader = new PluginJarLoader(jar, Launch.PLUGIN_PACKAGE, VelocityLauncher.class.getClassLoader(), "org.bukkit.", "net.md_5.bungee.", "com.comphenix.", "net.milkbowl.", "fr.xephi.");

        Object plugin = null;
        String title = jar.getFileName().toString();
        try {
            JsonObject description = description(jar);
            String name = description.get("name").getAsString();
            title = name + " " + description.get("version").getAsString();
            Class<?> main = loader.loadClass(description.get("main").getAsString());
            log.info("Loading " + title + " (velocity-plugin.json: " + main.getName() + ") from " + jar);
            Path dataDirectory = Launch.pluginsFolder("velocity").resolve(description.get("id").getAsString());
            plugin = Guice.createInjector(binder -> {
                binder.bind(ProxyServer.class).toInstance(proxy);
                binder.bind(org.slf4j.Logger.class).toInstance(new Slf4jConsoleLogger(name));
                binder.bind(Path.class).annotatedWith(DataDirectory.class).toInstance(dataDirectory);
            }).getInstance(main);
            log.info("Created " + title + ": " + Launch.origin(plugin.getClass()));
            proxy.getPluginManager().addPlugin(plugin);
            events.register(plugin, plugin);
        } catch (Throwable e) {
            log.log(Level.SEVERE, "Could not load " + title + ": " + e, e);
        }

        if (plugin != null) {
            log.info("Firing ProxyInitializeEvent to " + title);
            List<LogRecord> severe = Launch.severeDuring(Logger.getLogger(StandInEventManager.class.getName()),
                    () -> events.fire(new ProxyInitializeEvent()).join());
            log.log(severe.isEmpty() ? Level.INFO : Level.SEVERE, Launch.outcome("Enabled " + title, "Error occurred while enabling " + title, severe));
        }

        Launch.readConsole(log, line -> {
            try {
                if (!proxy.getCommandManager().executeAsync(proxy.getConsoleCommandSource(), line).join()) {
                    log.info("Unknown command '" + line.split(" ")[0] + "': no plug-in has registered it");
                }
            } catch (RuntimeException e) {
                log.log(Level.SEVERE, "Error executing '" + line + "': " + e, e);
            }
        }, new Players(proxy, log));

        if (plugin != null) {
            log.info("Firing ProxyShutdownEvent to " + title);
            List<LogRecord> severe = Launch.severeDuring(Logger.getLogger(StandInEventManager.class.getName()),
                    () -> events.fire(new ProxyShutdownEvent()).join());
            log.log(severe.isEmpty() ? Level.INFO : Level.SEVERE, Launch.outcome("Disabled " + title, "Error occurred while disabling " + title, severe));
            events.unregisterListeners(plugin);
        }
        proxy.shutdown();
        loader.close();
        log.info("Stopped");
    }

    // The proxy's back-end servers; a player who joins goes to the first.
    private static final List<String> SERVERS = List.of("lobby", "survival");

    // A player's doings as a proxy sees them: each event goes to the plug-ins' listeners through the event manager.
    private record Players(StandInProxy proxy, Logger log) implements Launch.PlayerActions {
        @Override
        public void join(String name) {
            StandInPlayer player = new StandInPlayer(proxy, name, Launch.offlineId(name),
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), 50000 + proxy.getAllPlayers().size()));
            LoginEvent login = proxy.getEventManager().fire(new LoginEvent(player)).join();
            if (!login.getResult().isAllowed()) {
                log.info(name + " was refused: " + text(login.getResult().getReasonComponent().orElse(null)));
                return;
            }
            proxy.addPlayer(player);
            log.info(name + " joined the proxy (" + player.getUniqueId() + ")");
            connect(player, SERVERS.get(0));
        }

        @Override
        public void chat(String name, String text) {
            StandInPlayer player = online(name);
            if (player != null) {
                PlayerChatEvent event = proxy.getEventManager().fire(new PlayerChatEvent(player, text)).join();
                log.info(event.getResult().isAllowed() ? "<" + name + "> " + text : "The chat of " + name + " was refused: " + text);
            }
        }

        @Override
        public void command(String name, String line) {
            StandInPlayer player = online(name);
            if (player != null && !proxy.getCommandManager().executeAsync(player, line).join()) {
                log.info("The command of " + name + " was refused or is not the proxy's (it goes to the server): /" + line);
            }
        }

        @Override
        public void switchServer(String name, String server) {
            StandInPlayer player = online(name);
            if (player != null) {
                connect(player, server);
            }
        }

        // The pre-connect event, then the move and the connected event unless a listener refused it.
        private void connect(StandInPlayer player, String server) {
            RegisteredServer target = proxy.getServer(server).orElse(null);
            if (target == null) {
                log.info("No server " + server);
                return;
            }
            Optional<RegisteredServer> previous = player.getCurrentServer().map(ServerConnection::getServer);
            ServerPreConnectEvent event = proxy.getEventManager().fire(new ServerPreConnectEvent(player, target)).join();
            if (!event.getResult().isAllowed()) {
                log.info(player.getUsername() + " was refused " + server + (player.getDisconnectReason() != null
                        ? " and disconnected: " + text(player.getDisconnectReason()) : ""));
                return;
            }
            RegisteredServer connected = event.getResult().getServer().orElse(target);
            player.setCurrentServer(connected);
            proxy.getEventManager().fire(new ServerConnectedEvent(player, connected, previous.orElse(null))).join();
            log.info(player.getUsername() + " is on " + connected.getServerInfo().getName());
        }

        private StandInPlayer online(String name) {
            for (Player player : proxy.getAllPlayers()) {
                if (player.getUsername().equalsIgnoreCase(name)) {
                    return (StandInPlayer) player;
                }
            }
            log.info(name + " is not online");
            return null;
        }

        private static String text(Component component) {
            return component == null ? "" : LegacyComponentSerializer.legacySection().serialize(component);
        }
    }

    // The plug-in's description as the proxy reads it: velocity-plugin.json in its jar, which Velocity's annotation processor writes from @Plugin.
    private static JsonObject description(Path jar) throws IOException {
        try (JarFile file = new JarFile(jar.toFile())) {
            JarEntry entry = file.getJarEntry("velocity-plugin.json");
            if (entry == null) {
                throw new IllegalStateException("No velocity-plugin.json in " + jar);
            }
            try (Reader reader = new InputStreamReader(file.getInputStream(entry), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        }
    }
}
