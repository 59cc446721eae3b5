package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.logging.LogRecord;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.velocitypowered.api.event.command.CommandExecuteEvent;
import com.velocitypowered.api.event.connection.DisconnectEvent;
import com.velocitypowered.api.event.player.PlayerChatEvent;
import com.velocitypowered.api.event.player.ServerConnectedEvent;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;

import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.junit.jupiter.api.Test;

import stubs.velocity.StandInPlayer;
import stubs.velocity.StandInProxy;

// The enforcement checks of issue 6, each through the listener that the plug-in registers with its host stand-in, in
// this JVM. The plug-in's real start never gets that far (its class scan aborts, see HostStartTest), so the components
// are made and executed as the start would (StandInHosts.startComponents). What stops each check early, in every run:
// - SqlDatabase cannot be made: LazyValue's static initialiser needs a hidden field name, so there is no database;
// - ErrorHandler.start cannot read the settings (the settings file's name is hidden), so whatever reads a setting
//   throws NullPointerException, and the components that start ErrorHandler first (BukkitListenerTask, BungeeServerConnectTask and
//   VelocityServerConnectTask, PunishmentNotifier) stop before they register their listeners.
// Where a listener is then not registered by the plug-in, the test registers it as its registering component would
// (the plug-in's own registerListeners with the listener made from the plug-in) and says so.
class EnforcementChecksTest {
    private static final Class<?>[] CORE = {ErrorHandler.class, SqlDatabase.class, PunishmentNotifier.class, ChatModule.class, Notifier.class};

    private static UUID id(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private static InetSocketAddress address() {
        return new InetSocketAddress(InetAddress.getLoopbackAddress(), 50000);
    }

    // A mute of the player from an hour ago, ending at the given time.
    private static Punishment mute(UUID player, long end) {
        long now = System.currentTimeMillis();
        return new Punishment(PunishmentKind.MUTE, player.toString(), "Alice", "spam", "Staff", "*", "*", "127.0.0.1",
                now - 3600000L, end, (byte) 0, false, false, true, 0L, 0x4000, null);
    }

    private static void assertCoreStartFails(Map<Class<?>, Throwable> failed) {
        assertInstanceOf(LinkageError.class, failed.get(SqlDatabase.class), String.valueOf(failed));
        assertInstanceOf(NullPointerException.class, failed.get(ErrorHandler.class), String.valueOf(failed));
        assertInstanceOf(NullPointerException.class, failed.get(PunishmentNotifier.class), String.valueOf(failed));
    }

    private static Player bukkitPlayer(stubs.bukkit.StandInServer server, String name) {
        return new stubs.bukkit.StandInPlayer(server, name, id(name), address());
    }

    // Login (Bukkit): BukkitListenerTask does not get to register JoinListener; registered as BukkitListenerTask does, JoinListener
    // hands the pre-login event to PunishmentNotifier's check, which PunishmentNotifier.execute never made; the check
    // itself stops at its first setting and, the plug-in running, throws on to the host: the player is let in.
    @Test
    void loginCheckOnBukkit() throws Exception {
        stubs.bukkit.StandInServer server = new stubs.bukkit.StandInServer(true);
        try (StandInHosts.Log log = new StandInHosts.Log()) {
            BukkitPlugin plugin = StandInHosts.bukkit(server, StandInHosts.folder("login"));
            Map<Class<?>, Throwable> failed = StandInHosts.startComponents(plugin, plugin.getCore(), ErrorHandler.class, SqlDatabase.class,
                    PunishmentNotifier.class, ChatModule.class, Notifier.class, BukkitListenerTask.class);
            assertCoreStartFails(failed);
            assertInstanceOf(NullPointerException.class, failed.get(BukkitListenerTask.class));

            AsyncPlayerPreLoginEvent unchecked = new AsyncPlayerPreLoginEvent("Alice", address().getAddress(), id("Alice"));
            server.getPluginManager().callEvent(unchecked);
            assertEquals(AsyncPlayerPreLoginEvent.Result.ALLOWED, unchecked.getLoginResult());
            assertNull(log.find("Could not pass event"));

            plugin.registerListeners(new BaseListener[]{new JoinListener(plugin)});
            AsyncPlayerPreLoginEvent event = new AsyncPlayerPreLoginEvent("Alice", address().getAddress(), id("Alice"));
            server.getPluginManager().callEvent(event);
            assertEquals(AsyncPlayerPreLoginEvent.Result.ALLOWED, event.getLoginResult());
            LogRecord failure = log.find("Could not pass event AsyncPlayerPreLoginEvent to WelsaRa");
            assertNotNull(failure);
            assertInstanceOf(NullPointerException.class, failure.getThrown());
            assertNull(((PunishmentNotifier) plugin.getService(PunishmentNotifier.class)).loginCheck);

            AsyncPlayerPreLoginEvent checked = new AsyncPlayerPreLoginEvent("Alice", address().getAddress(), id("Alice"));
            assertThrows(NullPointerException.class, () -> new LoginCheck(plugin).check(checked));
            assertEquals(AsyncPlayerPreLoginEvent.Result.ALLOWED, checked.getLoginResult());
        }
    }

    // Chat (Velocity): ChatModule.execute registers ChatCommandListener with the proxy. A player with no mute held chats
    // freely; a mute that has ended is dropped; an active mute needs the player's message from the database, which the
    // plug-in does not have: the handler throws, the proxy logs it and the line goes through.
    @Test
    void chatCheckOnVelocity() throws Exception {
        StandInProxy proxy = StandInHosts.velocityProxy();
        try (StandInHosts.Log log = new StandInHosts.Log()) {
            VelocityPlugin plugin = StandInHosts.velocity(proxy, StandInHosts.folder("chat"));
            Map<Class<?>, Throwable> failed = StandInHosts.startComponents(plugin, plugin.getCore(), CORE);
            assertCoreStartFails(failed);
            assertNull(failed.get(ChatModule.class));
            ChatModule chat = (ChatModule) plugin.getService(ChatModule.class);
            StandInPlayer alice = new StandInPlayer(proxy, "Alice", id("Alice"), address());
            proxy.addPlayer(alice);

            assertTrue(proxy.getEventManager().fire(new PlayerChatEvent(alice, "hello")).join().getResult().isAllowed());
            assertNull(log.find("Could not pass"));

            chat.getMutes().put(alice.getUniqueId(), mute(alice.getUniqueId(), System.currentTimeMillis() - 1000L));
            assertTrue(proxy.getEventManager().fire(new PlayerChatEvent(alice, "hello")).join().getResult().isAllowed());
            assertFalse(chat.getMutes().containsKey(alice.getUniqueId()));
            assertNull(log.find("Could not pass"));

            chat.getMutes().put(alice.getUniqueId(), mute(alice.getUniqueId(), System.currentTimeMillis() + 3600000L));
            assertTrue(proxy.getEventManager().fire(new PlayerChatEvent(alice, "hello")).join().getResult().isAllowed());
            LogRecord failure = log.find("Could not pass PlayerChatEvent");
            assertNotNull(failure);
            assertInstanceOf(NullPointerException.class, failure.getThrown());
            assertNull(plugin.getService(SqlDatabase.class));
        }
    }

    // Mute cache (Velocity): ChatModule holds the mute that the login check (LoginCheck) and the chat check ask
    // about. A player who leaves is dropped (the proxy's DisconnectEvent reaches ChatCommandListener), and so is a mute
    // that has ended, when the login check asks about it.
    @Test
    void muteCacheDropsLeaversAndEndedMutes() throws Exception {
        StandInProxy proxy = StandInHosts.velocityProxy();
        VelocityPlugin plugin = StandInHosts.velocity(proxy, StandInHosts.folder("mute-cache"));
        StandInHosts.startComponents(plugin, plugin.getCore(), CORE);
        ChatModule chat = (ChatModule) plugin.getService(ChatModule.class);
        StandInPlayer alice = new StandInPlayer(proxy, "Alice", id("Alice"), address());
        proxy.addPlayer(alice);
        chat.getMutes().put(alice.getUniqueId(), mute(alice.getUniqueId(), System.currentTimeMillis() + 3600000L));
        assertTrue(chat.isPunished(alice.getUniqueId().toString(), PunishmentKind.MUTE));

        proxy.removePlayer(alice);
        proxy.getEventManager().fire(new DisconnectEvent(alice, DisconnectEvent.LoginStatus.SUCCESSFUL_LOGIN)).join();
        assertFalse(chat.getMutes().containsKey(alice.getUniqueId()));

        UUID bob = id("Bob");
        chat.getMutes().put(bob, mute(bob, System.currentTimeMillis() - 1000L));
        assertFalse(chat.isPunished(bob.toString(), PunishmentKind.MUTE));
        assertFalse(chat.getMutes().containsKey(bob));
    }

    // Commands (Velocity): the same ChatCommandListener sees each command a player runs. Without a mute it goes through;
    // under a mute the check first asks whether the command is one of the muted commands of the settings, which the
    // plug-in could not read: the handler throws, the proxy logs it and the command goes through.
    @Test
    void commandCheckOnVelocity() throws Exception {
        StandInProxy proxy = StandInHosts.velocityProxy();
        try (StandInHosts.Log log = new StandInHosts.Log()) {
            VelocityPlugin plugin = StandInHosts.velocity(proxy, StandInHosts.folder("command"));
            StandInHosts.startComponents(plugin, plugin.getCore(), CORE);
            ChatModule chat = (ChatModule) plugin.getService(ChatModule.class);
            StandInPlayer alice = new StandInPlayer(proxy, "Alice", id("Alice"), address());
            proxy.addPlayer(alice);

            assertTrue(proxy.getEventManager().fire(new CommandExecuteEvent(alice, "msg Bob hi")).join().getResult().isAllowed());
            assertNull(log.find("Could not pass"));

            chat.getMutes().put(alice.getUniqueId(), mute(alice.getUniqueId(), System.currentTimeMillis() + 3600000L));
            assertTrue(proxy.getEventManager().fire(new CommandExecuteEvent(alice, "msg Bob hi")).join().getResult().isAllowed());
            LogRecord failure = log.find("Could not pass CommandExecuteEvent");
            assertNotNull(failure);
            assertInstanceOf(NullPointerException.class, failure.getThrown());
            assertNull(((ErrorHandler) plugin.getService(ErrorHandler.class)).getConfig());
        }
    }

    // Chat and commands (Bukkit): ChatModule.execute stops at ChatPacketListener, whose static initialiser makes a
    // LazyValue, so ProtocolLib gets no chat packet listener and lets the packet through; BukkitListenerTask does not get to
    // register MuteListener. Registered as BukkitListenerTask does, MuteListener lets an unmuted player's chat and commands
    // through and, under a mute, fails as on Velocity: nothing is cancelled.
    @Test
    void chatAndCommandChecksOnBukkit() throws Exception {
        stubs.bukkit.StandInServer server = new stubs.bukkit.StandInServer(true);
        try (StandInHosts.Log log = new StandInHosts.Log()) {
            BukkitPlugin plugin = StandInHosts.bukkit(server, StandInHosts.folder("bukkit-chat"));
            Map<Class<?>, Throwable> failed = StandInHosts.startComponents(plugin, plugin.getCore(), ErrorHandler.class, SqlDatabase.class,
                    PunishmentNotifier.class, ChatModule.class, Notifier.class, BukkitListenerTask.class);
            assertInstanceOf(LinkageError.class, failed.get(ChatModule.class));
            Player alice = bukkitPlayer(server, "Alice");
            server.addPlayer(alice);
            PacketContainer packet = new PacketContainer(PacketType.Play.Client.CHAT);
            packet.getStrings().write(0, "hello");
            assertTrue(((stubs.bukkit.StandInProtocolManager) ProtocolLibrary.getProtocolManager()).passClientPacket(alice, packet));

            plugin.registerListeners(new BaseListener[]{new MuteListener(plugin)});
            AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(true, alice, "hello", new java.util.HashSet<>(server.getOnlinePlayers()));
            server.getPluginManager().callEvent(chat);
            assertFalse(chat.isCancelled());
            assertEquals("hello", chat.getMessage());
            assertNull(log.find("Could not pass"));

            ((ChatModule) plugin.getService(ChatModule.class)).getMutes().put(alice.getUniqueId(),
                    mute(alice.getUniqueId(), System.currentTimeMillis() + 3600000L));
            PlayerCommandPreprocessEvent command = new PlayerCommandPreprocessEvent(alice, "/msg Bob hi");
            server.getPluginManager().callEvent(command);
            assertFalse(command.isCancelled());
            assertEquals("/msg Bob hi", command.getMessage());
            LogRecord failure = log.find("Could not pass event PlayerCommandPreprocessEvent to WelsaRa");
            assertNotNull(failure);
            assertInstanceOf(NullPointerException.class, failure.getThrown());
        }
    }

    // Server switch (Velocity): VelocityServerConnectTask does not get to register ServerSwitchListener. Registered as it does,
    // the listener runs the pre-connect check as the event's task, which finds no check (PunishmentNotifier.execute never
    // made it), and the connected step stops at the excluded servers of the settings: both are logged by the proxy and
    // the player connects.
    @Test
    void serverSwitchCheckOnVelocity() throws Exception {
        StandInProxy proxy = StandInHosts.velocityProxy();
        RegisteredServer lobby = proxy.registerServer(new ServerInfo("lobby", new InetSocketAddress(InetAddress.getLoopbackAddress(), 25566)));
        try (StandInHosts.Log log = new StandInHosts.Log()) {
            VelocityPlugin plugin = StandInHosts.velocity(proxy, StandInHosts.folder("switch"));
            Class<?>[] types = {ErrorHandler.class, SqlDatabase.class, PunishmentNotifier.class, ChatModule.class, Notifier.class, VelocityServerConnectTask.class};
            Map<Class<?>, Throwable> failed = StandInHosts.startComponents(plugin, plugin.getCore(), types);
            assertInstanceOf(NullPointerException.class, failed.get(VelocityServerConnectTask.class));
            StandInPlayer alice = new StandInPlayer(proxy, "Alice", id("Alice"), address());
            proxy.addPlayer(alice);
            assertTrue(proxy.getEventManager().fire(new ServerPreConnectEvent(alice, lobby)).join().getResult().isAllowed());
            assertNull(log.find("Could not pass"));

            plugin.registerListeners(new BaseListener[]{new ServerSwitchListener(plugin)});
            ServerPreConnectEvent preConnect = proxy.getEventManager().fire(new ServerPreConnectEvent(alice, lobby)).join();
            assertTrue(preConnect.getResult().isAllowed());
            LogRecord failure = log.find("Could not pass ServerPreConnectEvent");
            assertNotNull(failure);
            assertInstanceOf(NullPointerException.class, failure.getThrown());
            assertTrue(failure.getThrown().getStackTrace()[0].getClassName().equals(PreConnectTask.class.getName()), failure.getThrown().toString());

            alice.setCurrentServer(lobby);
            proxy.getEventManager().fire(new ServerConnectedEvent(alice, lobby, null)).join();
            LogRecord connected = log.find("Could not pass ServerConnectedEvent");
            assertNotNull(connected);
            assertInstanceOf(NullPointerException.class, connected.getThrown());
            assertTrue(alice.getCurrentServer().isPresent());
        }
    }

    // Lockdown (Velocity): PunishmentNotifier.setLockdown makes the lockdown, whose run registers ProxyLoginListener with
    // the proxy; it needs no setting nor database: a connection to the locked server is refused, a player on no server
    // yet is disconnected with the lockdown's message, other servers stay open, and the lockdown's cleanup lets players in.
    @Test
    void lockdownOnVelocity() throws Exception {
        StandInProxy proxy = StandInHosts.velocityProxy();
        RegisteredServer lobby = proxy.registerServer(new ServerInfo("lobby", new InetSocketAddress(InetAddress.getLoopbackAddress(), 25566)));
        RegisteredServer survival = proxy.registerServer(new ServerInfo("survival", new InetSocketAddress(InetAddress.getLoopbackAddress(), 25567)));
        try (StandInHosts.Log log = new StandInHosts.Log()) {
            VelocityPlugin plugin = StandInHosts.velocity(proxy, StandInHosts.folder("lockdown"));
            StandInHosts.startComponents(plugin, plugin.getCore(), CORE);
            PunishmentNotifier notifier = (PunishmentNotifier) plugin.getService(PunishmentNotifier.class);
            notifier.setLockdown("lobby", "Closed for maintenance", false);
            Lockdown lockdown = notifier.lockdown;
            for (int i = 0; i < 100 && lockdown.getListener() == null; i++) {
                Thread.sleep(50L);
            }
            assertInstanceOf(ProxyLoginListener.class, lockdown.getListener());

            StandInPlayer bob = new StandInPlayer(proxy, "Bob", id("Bob"), address());
            proxy.addPlayer(bob);
            assertFalse(proxy.getEventManager().fire(new ServerPreConnectEvent(bob, lobby)).join().getResult().isAllowed());
            assertEquals("Closed for maintenance", LegacyComponentSerializer.legacySection().serialize(bob.getDisconnectReason()));
            assertFalse(proxy.getAllPlayers().contains(bob));

            StandInPlayer carol = new StandInPlayer(proxy, "Carol", id("Carol"), address());
            proxy.addPlayer(carol);
            assertTrue(proxy.getEventManager().fire(new ServerPreConnectEvent(carol, survival)).join().getResult().isAllowed());
            carol.setCurrentServer(survival);
            assertFalse(proxy.getEventManager().fire(new ServerPreConnectEvent(carol, lobby)).join().getResult().isAllowed());
            assertNull(carol.getDisconnectReason());
            assertTrue(proxy.getAllPlayers().contains(carol));

            lockdown.cleanup();
            assertTrue(proxy.getEventManager().fire(new ServerPreConnectEvent(carol, lobby)).join().getResult().isAllowed());
            assertNull(log.find("Could not pass"));
        }
    }

    // Lockdown (Bukkit): the lockdown's run registers BukkitLoginListener with the server, which first asks whether the
    // lockdown names this server, from the settings that the plug-in could not read: the listener throws, the server logs
    // it and lets the player in.
    @Test
    void lockdownOnBukkit() throws Exception {
        stubs.bukkit.StandInServer server = new stubs.bukkit.StandInServer(true);
        try (StandInHosts.Log log = new StandInHosts.Log()) {
            BukkitPlugin plugin = StandInHosts.bukkit(server, StandInHosts.folder("bukkit-lockdown"));
            StandInHosts.startComponents(plugin, plugin.getCore(), CORE);
            PunishmentNotifier notifier = (PunishmentNotifier) plugin.getService(PunishmentNotifier.class);
            notifier.setLockdown("lobby", "Closed for maintenance", false);
            Lockdown lockdown = notifier.lockdown;
            for (int i = 0; i < 100 && lockdown.getListener() == null; i++) {
                Thread.sleep(50L);
            }
            assertInstanceOf(BukkitLoginListener.class, lockdown.getListener());

            PlayerLoginEvent login = new PlayerLoginEvent(bukkitPlayer(server, "Bob"), "localhost", address().getAddress());
            server.getPluginManager().callEvent(login);
            assertEquals(PlayerLoginEvent.Result.ALLOWED, login.getResult());
            LogRecord failure = log.find("Could not pass event PlayerLoginEvent to WelsaRa");
            assertNotNull(failure);
            assertInstanceOf(NullPointerException.class, failure.getThrown());
        }
    }

    // AuthMe login (Bukkit): BukkitListenerTask does not get to register LoginListener (nor could it: the AuthMe class that it
    // looks for is hidden). Registered as BukkitListenerTask does, the listener records the player who logged in through
    // SavePlayerTask, which has no database; its error handler reports to that same missing database and throws on, so the
    // server logs it and the listener stays registered (the second login reaches it too).
    @Test
    void authMeLoginOnBukkit() throws Exception {
        stubs.bukkit.StandInServer server = new stubs.bukkit.StandInServer(true);
        try (StandInHosts.Log log = new StandInHosts.Log()) {
            BukkitPlugin plugin = StandInHosts.bukkit(server, StandInHosts.folder("authme"));
            StandInHosts.startComponents(plugin, plugin.getCore(), ErrorHandler.class, SqlDatabase.class, PunishmentNotifier.class,
                    ChatModule.class, Notifier.class, BukkitListenerTask.class);
            Player alice = bukkitPlayer(server, "Alice");
            server.addPlayer(alice);
            server.getPluginManager().callEvent(new fr.xephi.authme.events.LoginEvent(alice));
            assertNull(log.find("Could not pass"));

            plugin.registerListeners(new BaseListener[]{new LoginListener(plugin)});
            server.getPluginManager().callEvent(new fr.xephi.authme.events.LoginEvent(alice));
            server.getPluginManager().callEvent(new fr.xephi.authme.events.LoginEvent(alice));
            long failures = log.records.stream().filter(r -> r.getMessage() != null && r.getMessage().startsWith("Could not pass event LoginEvent to WelsaRa")).count();
            assertEquals(2L, failures);
            LogRecord failure = log.find("Could not pass event LoginEvent to WelsaRa");
            assertInstanceOf(NullPointerException.class, failure.getThrown());
            assertSame(null, plugin.getService(SqlDatabase.class));
            assertTrue(alice.isOnline());
        }
    }
}
