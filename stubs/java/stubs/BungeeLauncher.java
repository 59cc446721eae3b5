// Launcher of the BungeeCord proxy stand-in (stubs.bungee over the served API, not a real proxy): the API's PluginManager loads bungee.yml's main class from the plug-in's jar and enables it; console lines go to its commands and a player's lines (@join, @chat, @cmd, @switch) to the proxy's events; onDisable at end of input.
package stubs;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.event.ServerConnectedEvent;
import net.md_5.bungee.api.event.ServerSwitchEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;

import stubs.bungee.StandInPlayer;
import stubs.bungee.StandInProxy;

public final class BungeeLauncher {
    private BungeeLauncher() {
    }

    @SuppressWarnings("deprecation")
    public static void main(String[] args) throws Exception {
        Launch.useOneLineLogs();
        Path jar = Launch.pluginJar(args);
        // Needs -Djava.system.class.loader=stubs.bungee.HostClassLoader (the start command gives it).
        if (canSee(ClassLoader.getSystemClassLoader(), Launch.PLUGIN_PACKAGE + "BungeePlugin")) {
            System.err.println("The class path shows the plug-in's classes to the API's plug-in class loader; start with"
                    + " -Djava.system.class.loader=stubs.bungee.HostClassLoader so that they come from " + jar);
            System.exit(2);
        }
        Path pluginsFolder = Launch.pluginsFolder("bungee");
        installOnly(jar, pluginsFolder);

        StandInProxy proxy = new StandInProxy(pluginsFolder.toFile());
        for (String server : SERVERS) {
            proxy.getServers().put(server, StandInPlayer.server(server, new InetSocketAddress(InetAddress.getLoopbackAddress(), 25566 + SERVERS.indexOf(server))));
        }
        ProxyServer.setInstance(proxy);
        Logger log = proxy.getLogger();
        PluginManager plugins = proxy.getPluginManager();

        log.info("Loading plug-ins from " + pluginsFolder);
        List<LogRecord> severe = Launch.severeDuring(log, () -> {
            plugins.detectPlugins(pluginsFolder.toFile());
            plugins.loadPlugins();
            plugins.enablePlugins();
        });
        for (Plugin plugin : plugins.getPlugins()) {
            log.info("Loaded " + title(plugin) + ": " + Launch.origin(plugin.getClass()));
        }
        log.log(severe.isEmpty() ? Level.INFO : Level.SEVERE, Launch.outcome("Plug-ins loaded and enabled: "
                + plugins.getPlugins().size(), "Error occurred while loading or enabling", severe));

        Launch.readConsole(log, line -> {
            if (!plugins.dispatchCommand(proxy.getConsole(), line)) {
                log.info("Unknown command '" + line.split(" ")[0] + "': no plug-in has registered it");
            }
        }, new Players(proxy, log, new ConcurrentHashMap<>()));

        // As a proxy does when it stops: each plug-in's onDisable, then its listeners, commands, tasks and threads go.
        for (Plugin plugin : plugins.getPlugins()) {
            log.info("Disabling " + title(plugin));
            try {
                plugin.onDisable();
                log.info("Disabled " + title(plugin));
            } catch (Throwable e) {
                log.log(Level.SEVERE, "Error occurred while disabling " + title(plugin) + ": " + e, e);
            }
            plugins.unregisterListeners(plugin);
            plugins.unregisterCommands(plugin);
            proxy.getScheduler().cancel(plugin);
            plugin.getExecutorService().shutdownNow();
        }
        proxy.shutdown();
        log.info("Stopped");
    }

    // The proxy's back-end servers, in the order its listener tries them; a player who joins goes to the first.
    private static final List<String> SERVERS = List.of("lobby", "survival");

    // A player's doings as a proxy sees them: each event goes to the plug-ins' listeners through the API's plugin manager.
    private record Players(StandInProxy proxy, Logger log, Map<String, StandInPlayer> online) implements Launch.PlayerActions {
        @Override
        public void join(String name) {
            InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), 50000 + proxy.getOnlineCount());
            ListenerInfo listener = new ListenerInfo(new InetSocketAddress(25577), "stand-in", 100, 60, SERVERS, false, Map.of(),
                    "GLOBAL_PING", false, false, 25577, false);
            StandInPlayer standIn = new StandInPlayer(proxy, name, Launch.offlineId(name), address, listener);
            LoginEvent login = proxy.getPluginManager().callEvent(new LoginEvent(standIn.getPlayer().getPendingConnection(), (event, error) -> {
            }));
            if (login.isCancelled()) {
                log.info(name + " was refused: " + (login.getReason() == null ? "" : login.getReason().toLegacyText()));
                return;
            }
            proxy.addPlayer(standIn.getPlayer());
            online.put(name.toLowerCase(Locale.ROOT), standIn);
            log.info(name + " joined the proxy (" + standIn.getPlayer().getUniqueId() + ")");
            connect(standIn, SERVERS.get(0), ServerConnectEvent.Reason.JOIN_PROXY);
        }

        @Override
        public void chat(String name, String text) {
            StandInPlayer standIn = online(name);
            if (standIn != null) {
                ChatEvent event = proxy.getPluginManager().callEvent(new ChatEvent(standIn.getPlayer(), standIn.getPlayer().getServer(), text));
                log.info(event.isCancelled() ? "The chat of " + name + " was cancelled: " + event.getMessage() : "<" + name + "> " + event.getMessage());
            }
        }

        @Override
        public void command(String name, String line) {
            StandInPlayer standIn = online(name);
            if (standIn == null) {
                return;
            }
            ChatEvent event = proxy.getPluginManager().callEvent(new ChatEvent(standIn.getPlayer(), standIn.getPlayer().getServer(), "/" + line));
            if (event.isCancelled()) {
                log.info("The command of " + name + " was cancelled: " + event.getMessage());
            } else if (!proxy.getPluginManager().dispatchCommand(standIn.getPlayer(), event.getMessage().substring(1))) {
                log.info("The command of " + name + " is not the proxy's (it goes to the server): " + event.getMessage());
            }
        }

        @Override
        public void switchServer(String name, String server) {
            StandInPlayer standIn = online(name);
            if (standIn != null) {
                connect(standIn, server, ServerConnectEvent.Reason.COMMAND);
            }
        }

        // The connect event, then the move and the connected and switch events unless a listener cancelled it.
        private void connect(StandInPlayer standIn, String server, ServerConnectEvent.Reason reason) {
            ProxiedPlayer player = standIn.getPlayer();
            ServerInfo target = proxy.getServerInfo(server);
            if (target == null) {
                log.info("No server " + server);
                return;
            }
            ServerInfo from = player.getServer() == null ? null : player.getServer().getInfo();
            ServerConnectEvent event = proxy.getPluginManager().callEvent(new ServerConnectEvent(player, target, reason));
            if (event.isCancelled()) {
                log.info(player.getName() + " was refused " + server + (standIn.getDisconnectReason() != null
                        ? " and disconnected: " + standIn.getDisconnectReason() : ""));
                return;
            }
            standIn.setServer(event.getTarget());
            proxy.getPluginManager().callEvent(new ServerConnectedEvent(player, player.getServer()));
            proxy.getPluginManager().callEvent(new ServerSwitchEvent(player, from));
            log.info(player.getName() + " is on " + event.getTarget().getName());
        }

        private StandInPlayer online(String name) {
            StandInPlayer standIn = online.get(name.toLowerCase(Locale.ROOT));
            if (standIn == null || !standIn.getPlayer().isConnected()) {
                log.info(name + " is not online");
                return null;
            }
            return standIn;
        }
    }

    // The jar is the only one in the plugins folder.
    private static void installOnly(Path jar, Path pluginsFolder) throws IOException {
        try (DirectoryStream<Path> old = Files.newDirectoryStream(pluginsFolder, "*.jar")) {
            for (Path file : old) {
                Files.delete(file);
            }
        }
        Files.copy(jar, pluginsFolder.resolve(jar.getFileName()), StandardCopyOption.REPLACE_EXISTING);
    }

    private static boolean canSee(ClassLoader loader, String className) {
        try {
            Class.forName(className, false, loader);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static String title(Plugin plugin) {
        return plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion();
    }
}
