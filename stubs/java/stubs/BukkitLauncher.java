// Launcher of the Bukkit stand-in (stubs.bukkit over org.bukkit in stubs/java, not a real server): loads plugin.yml's main class from the plug-in's jar, enables it, passes console lines to its commands and a player's lines (@join, @chat, @cmd) to the server's events, disables it at end of input.
package stubs;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

import fr.xephi.authme.events.LoginEvent;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;
import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.ServicePriority;

import stubs.bukkit.StandInChat;
import stubs.bukkit.StandInPermission;
import stubs.bukkit.StandInPlayer;
import stubs.bukkit.StandInPluginManager;
import stubs.bukkit.StandInProtocolManager;
import stubs.bukkit.StandInServer;

public final class BukkitLauncher {
    private BukkitLauncher() {
    }

    public static void main(String[] args) throws Exception {
        Launch.useOneLineLogs();
        Path jar = Launch.pluginJar(args);
        StandInServer server = new StandInServer(true);
        Bukkit.setServer(server);
        // As on a server with Vault: its permission and chat providers (the stand-in's) served through the services manager
        Permission permission = new StandInPermission();
        server.getServicesManager().register(Permission.class, permission, null, ServicePriority.Normal);
        server.getServicesManager().register(Chat.class, new StandInChat(permission), null, ServicePriority.Normal);
        Logger log = server.getLogger();
        StandInPluginManager plugins = server.getPluginManager();

        PluginDescriptionFile description;
        try (JarFile file = new JarFile(jar.toFile())) {
            description = new PluginDescriptionFile(file.getInputStream(file.getEntry("plugin.yml")));
        }
        String title = description.getName() + " v" + description.getVersion();
        File dataFolder = Launch.pluginsFolder("bukkit").resolve(description.getName()).toFile();
        PluginJarLoader loader = new PluginJarLoader(jar, Launch.PLUGIN_PACKAGE, BukkitLauncher.class.getClassLoader(), "com.velocitypowered.");

        // Like a server, load, enable, run console commands and disable on its main thread.
        Plugin plugin = onMainThread(server, () -> {
            log.info("Loading " + title + " (main " + description.getMain() + ") from " + jar);
            try {
                Plugin loaded = plugins.loadPlugin(loader, description, dataFolder);
                log.info("Loaded " + title + ": " + Launch.origin(loaded.getClass()));
                return loaded;
            } catch (Throwable e) {
                log.log(Level.SEVERE, "Could not load " + title + ": " + e, e);
                return null;
            }
        });
        if (plugin != null) {
            onMainThread(server, () -> {
                log.info("Enabling " + title);
                try {
                    plugins.enablePlugin(plugin);
                    log.info("Enabled " + title);
                } catch (Throwable e) {
                    log.log(Level.SEVERE, "Error occurred while enabling " + title + ": " + e, e);
                }
                return null;
            });
        }

        Launch.readConsole(log, line -> {
            boolean ran = onMainThread(server, () -> {
                try {
                    return server.dispatchCommand(server.getConsoleSender(), line);
                } catch (Throwable e) {
                    log.log(Level.SEVERE, "Unhandled exception executing '" + line + "' in " + title + ": " + e, e);
                    return true;
                }
            });
            if (!ran) {
                log.info("Unknown command '" + line.split(" ")[0] + "': no enabled plug-in has registered it");
            }
        }, new Players(server, log));

        if (plugin != null) {
            onMainThread(server, () -> {
                log.info("Disabling " + title);
                try {
                    plugins.disablePlugin(plugin);
                    log.info("Disabled " + title);
                } catch (Throwable e) {
                    log.log(Level.SEVERE, "Error occurred while disabling " + title + ": " + e, e);
                }
                return null;
            });
        }
        server.shutdown();
        loader.close();
        log.info("Stopped");
    }

    // A player's doings as a server sees them: the events go to the plug-ins' listeners through the plug-in manager, and
    // ProtocolLib's packet listeners see the chat packet and the login refusal packet; AuthMe logs a player in on joining.
    private record Players(StandInServer server, Logger log) implements Launch.PlayerActions {
        @Override
        public void join(String name) throws Exception {
            InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), 50000 + server.getOnlinePlayers().size());
            Player player = new StandInPlayer(server, name, Launch.offlineId(name), address);
            AsyncPlayerPreLoginEvent preLogin = new AsyncPlayerPreLoginEvent(name, address.getAddress(), player.getUniqueId());
            server.getPluginManager().callEvent(preLogin);
            if (preLogin.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
                refuse(player, preLogin.getLoginResult() + ": " + preLogin.getKickMessage());
                return;
            }
            String refused = onMainThread(server, () -> {
                PlayerLoginEvent login = new PlayerLoginEvent(player, "localhost", address.getAddress());
                server.getPluginManager().callEvent(login);
                if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
                    return login.getResult() + ": " + login.getKickMessage();
                }
                server.addPlayer(player);
                server.getPluginManager().callEvent(new PlayerJoinEvent(player, name + " joined the game"));
                // AuthMe (its stand-in) logs the player in at once, as for a kept session
                server.getPluginManager().callEvent(new LoginEvent(player));
                return null;
            });
            if (refused != null) {
                refuse(player, refused);
            } else {
                log.info(name + " joined the game (" + player.getUniqueId() + ", " + address.getAddress().getHostAddress() + ")");
            }
        }

        private void refuse(Player player, String reason) {
            PacketContainer packet = new PacketContainer(PacketType.Login.Server.DISCONNECT);
            packet.getChatComponents().write(0, WrappedChatComponent.fromJson(ComponentSerializer.toString(TextComponent.fromLegacyText(reason))));
            ProtocolLibrary.getProtocolManager().sendServerPacket(player, packet);
            log.info(player.getName() + " was refused: " + packet.getChatComponents().read(0).getJson());
        }

        @Override
        public void chat(String name, String text) throws Exception {
            Player player = online(name);
            if (player == null) {
                return;
            }
            PacketContainer packet = new PacketContainer(PacketType.Play.Client.CHAT);
            packet.getStrings().write(0, text);
            if (!((StandInProtocolManager) ProtocolLibrary.getProtocolManager()).passClientPacket(player, packet)) {
                log.info("The chat packet of " + name + " was cancelled: " + text);
                return;
            }
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, player, text, new HashSet<>(server.getOnlinePlayers()));
            server.getPluginManager().callEvent(event);
            log.info(event.isCancelled() ? "The chat of " + name + " was cancelled: " + event.getMessage()
                    : "<" + name + "> " + event.getMessage() + " (to " + event.getRecipients().size() + " players)");
        }

        @Override
        public void command(String name, String line) throws Exception {
            Player player = online(name);
            if (player == null) {
                return;
            }
            onMainThread(server, () -> {
                PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, "/" + line);
                server.getPluginManager().callEvent(event);
                if (event.isCancelled()) {
                    log.info("The command of " + name + " was cancelled: " + event.getMessage());
                } else if (!server.dispatchCommand(player, event.getMessage().substring(1))) {
                    log.info(name + " issued an unknown command: " + event.getMessage());
                }
                return null;
            });
        }

        @Override
        public void switchServer(String name, String target) {
            log.info("A Bukkit server has no other server to send " + name + " to");
        }

        private Player online(String name) {
            for (Player player : server.getOnlinePlayers()) {
                if (player.getName().equalsIgnoreCase(name)) {
                    return player;
                }
            }
            log.info(name + " is not online");
            return null;
        }
    }

    private static <T> T onMainThread(StandInServer server, Callable<T> step) throws Exception {
        return server.getScheduler().callSyncMethod(null, step).get();
    }
}
