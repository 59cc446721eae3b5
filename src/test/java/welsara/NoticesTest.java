package welsara;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.ServicePriority;
import org.junit.jupiter.api.Test;

import stubs.bukkit.StandInChat;
import stubs.bukkit.StandInPermission;
import stubs.bukkit.StandInPlayer;
import stubs.bukkit.StandInServer;

// The notices of issue 7, through PunishmentNotifier as the plug-in starts it in the Bukkit stand-in (components made and
// executed as the start would, StandInHosts.startComponents), with Vault's providers served as BukkitLauncher serves them.
// What stops the notices, in every run: PunishmentNotifier.execute starts ErrorHandler first, which cannot read the
// settings (the settings file's name is hidden), so execute throws there and never looks up Vault's providers (whose
// class names are hidden too); every member that reads a setting throws NullPointerException. Permission nodes, texts,
// placeholder and channel names are hidden as well, so they are empty at run time.
class NoticesTest {
    private static final Class<?>[] CORE = {ErrorHandler.class, SqlDatabase.class, PunishmentNotifier.class, ChatModule.class, Notifier.class};

    private static UUID id(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    // The plug-in on a Bukkit stand-in that serves Vault's providers, its core components started.
    private static BukkitPlugin start(StandInServer server, String folder) throws Exception {
        Permission permission = new StandInPermission();
        server.getServicesManager().register(Permission.class, permission, null, ServicePriority.Normal);
        server.getServicesManager().register(Chat.class, new StandInChat(permission), null, ServicePriority.Normal);
        BukkitPlugin plugin;
        try {
            plugin = StandInHosts.bukkit(server, StandInHosts.folder(folder));
        } catch (ExceptionInInitializerError | NullPointerException e) {
            // The plug-in's own start throws on to the host, which catches it: the first in this JVM from its class scan
            // (a class that needs a hidden name, see HostStartTest), a later one from ErrorHandler (unreadable settings).
            plugin = (BukkitPlugin) server.getPluginManager().getPlugins()[0];
        }
        Map<Class<?>, Throwable> failed = StandInHosts.startComponents(plugin, plugin.getCore(), CORE);
        assertInstanceOf(NullPointerException.class, failed.get(PunishmentNotifier.class), String.valueOf(failed));
        assertNull(((ErrorHandler) plugin.getService(ErrorHandler.class)).getConfig());
        return plugin;
    }

    private static StandInPlayer join(StandInServer server, String name) {
        StandInPlayer player = new StandInPlayer(server, name, id(name), new InetSocketAddress(InetAddress.getLoopbackAddress(), 50000));
        server.addPlayer(player);
        return player;
    }

    private static PunishmentNotifier notifier(BukkitPlugin plugin) {
        return (PunishmentNotifier) plugin.getService(PunishmentNotifier.class);
    }

    // Staff broadcast: its permission filter (hasPermissionNode: the hidden all-notices node, then the hidden prefix plus
    // the broadcast's permission) lets through only the sender that has the permission. The broadcast itself stops at its
    // first setting (auto-compact): it throws before the console echo and before any player, so nobody gets it.
    @Test
    void staffBroadcastOnlyToPermitted() throws Exception {
        StandInServer server = new StandInServer(true);
        BukkitPlugin plugin = start(server, "notice-broadcast");
        StandInPlayer staff = join(server, "Staff");
        staff.addPermission("notify.ban");
        StandInPlayer other = join(server, "Other");
        PunishmentNotifier notifier = notifier(plugin);

        assertTrue(notifier.hasPermissionNode(new CommandSenderAdapter(plugin, staff), "notify.ban"));
        assertFalse(notifier.hasPermissionNode(new CommandSenderAdapter(plugin, other), "notify.ban"));

        assertThrows(NullPointerException.class, () -> notifier.broadcast("Other was banned", "notify.ban"));
    }

    // Staff text from another server: ListenerDispatchTask hands each staff message that it reads from the sync channel to
    // PunishmentNotifier with a permission, so only its holders get it: a broadcast with the permission it was sent with
    // (taken off before ListMessageAction's separator), a join alert with the join alerts' permission. Past its settings
    // the broadcast needs the database, which the plug-in cannot make here, so the notifier records what it is handed. The
    // separator and the permissions are hidden (empty): the permission is empty and the text arrives whole.
    @Test
    void staffTextFromAnotherServerKeepsItsPermission() {
        List<String[]> handed = new ArrayList<>();
        PunishmentNotifier[] notifier = new PunishmentNotifier[1];
        HostPlugin plugin = (HostPlugin) Proxy.newProxyInstance(HostPlugin.class.getClassLoader(), new Class<?>[]{HostPlugin.class},
                (proxy, method, args) -> method.getName().equals("getService") && args[0] == PunishmentNotifier.class ? notifier[0] : null);
        notifier[0] = new PunishmentNotifier(plugin) {
            @Override
            public void broadcast(CharSequence message, String permission) {
                handed.add(new String[]{message.toString(), permission});
            }
        };
        ListenerDispatchTask dispatcher = new ListenerDispatchTask(plugin);

        dispatcher.dispatch(null, null, Sendable.BROADCAST, "notify.ban" + ListMessageAction.getSeparator() + "Restart at noon", 0L, "lobby");
        dispatcher.dispatch(null, null, Sendable.DIRECT, "Alice has 3 warnings", 0L, "lobby");
        assertEquals(2, handed.size());
        assertArrayEquals(new String[]{"notify.banRestart at noon", ""}, handed.get(0));
        assertArrayEquals(new String[]{"Alice has 3 warnings", ""}, handed.get(1));
    }

    // Messages: a reload sets up the message file's lookup (ResourceExtractor hands it to ErrorHandler), and each text is
    // read from it by its key when it is shown, as ErrorHandler.locate shows NONE for an address it cannot place. The
    // real file's name is hidden, so the lookup that ResourceExtractor sets up (on the folder itself) finds nothing and
    // the texts are empty again.
    @Test
    void messagesReadTheMessageFile() throws Exception {
        StandInServer server = new StandInServer(true);
        BukkitPlugin plugin = start(server, "notice-messages");
        ErrorHandler core = (ErrorHandler) plugin.getService(ErrorHandler.class);
        Path folder = StandInHosts.folder("notice-messages");
        Path file = Files.writeString(folder.resolve("messages.yml"), "NONE: nowhere\n");

        core.setSettingsLookup(new SettingsLookup(plugin, folder.toFile(), file.toFile()));
        assertEquals("nowhere", core.locate("127.0.0.1"));

        new ResourceExtractor(core, folder.toFile(), new Config(plugin, plugin.openFile(folder.resolve("config.yml").toFile())), null).run();
        assertEquals("", core.locate("127.0.0.1"));
    }

    // Exempt target: the check before punishing (isAllowed, true when the target is exempt and the punishment refused)
    // reads the disabled flag of the settings first and throws, so the exemption list and Vault are never reached; Vault
    // is served, but PunishmentNotifier holds no provider (execute stopped before looking it up). Handed the served
    // provider as PunishmentNotifier would, VaultBridge's check stops at the Vault world setting, reports it and answers
    // that the target is not exempt.
    @Test
    void exemptTargetCheck() throws Exception {
        StandInServer server = new StandInServer(true);
        try (StandInHosts.Log log = new StandInHosts.Log()) {
            BukkitPlugin plugin = start(server, "notice-exempt");
            StandInPlayer target = join(server, "Target");
            Permission vault = server.getServicesManager().getRegistration(Permission.class).getProvider();
            PunishmentNotifier notifier = notifier(plugin);
            Sender sender = new CommandSenderAdapter(plugin, target);

            assertThrows(NullPointerException.class, () -> notifier.isExempt(sender, PunishmentKind.BAN));
            assertThrows(NullPointerException.class, () -> notifier.isExempt("Target", sender.getUuidString(), PunishmentKind.BAN));

            ErrorHandler core = (ErrorHandler) plugin.getService(ErrorHandler.class);
            int before = log.records.size();
            assertFalse(VaultBridge.INSTANCE.hasPermission(plugin, sender.getUuidString(), target.getUniqueId(), "ban", vault, core));
            assertInstanceOf(NullPointerException.class, log.records.get(before).getThrown());
        }
    }

    // Cross-server message: PunishmentNotifier.sendMessageTo asks a setting whether to go through the proxy and throws
    // there, so nothing is sent. The proxy's way it would take (BukkitBridge.sendBungeeMessage) registers the outgoing
    // channel and sends the plug-in message through the player: the channel's name and the sub-channel are hidden (empty),
    // the player's name and the text reach the proxy's channel.
    @Test
    void crossServerMessageReachesProxyChannel() throws Exception {
        StandInServer server = new StandInServer(true);
        try (StandInHosts.Log log = new StandInHosts.Log()) {
            BukkitPlugin plugin = start(server, "notice-proxy");
            StandInPlayer player = join(server, "Alice");
            Sender sender = new CommandSenderAdapter(plugin, player);

            assertThrows(NullPointerException.class, () -> notifier(plugin).sendMessageTo(sender, "You were warned"));

            BukkitBridge.INSTANCE.sendBungeeMessage(sender, "You were warned");
            assertTrue(server.getMessenger().isOutgoingChannelRegistered(plugin, ""));
            List<Map.Entry<String, byte[]>> sent = player.getPluginMessages();
            assertEquals(1, sent.size());
            assertEquals("", sent.get(0).getKey());
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(sent.get(0).getValue()));
            assertEquals("", in.readUTF());
            assertEquals("Alice", in.readUTF());
            assertEquals("You were warned", in.readUTF());
            assertEquals(0, in.available());
            assertNotNull(log.find("Alice"));
        }
    }

    // Placeholder: on Bukkit the sender's prefix placeholder is filled by its supplier (SenderPrefixSupplier: the Vault prefix
    // through VaultBridge, which reads PunishmentNotifier's provider). The placeholder's name is hidden, so "$" alone is
    // the placeholder; PunishmentNotifier has no provider (see above), so the prefix is empty and the placeholder is
    // replaced by it, though the served Chat has a prefix for the player. No "$" is left, so the setting-reading passes
    // are skipped; the database counts find no session and warn.
    @Test
    void placeholderFilledFromSupplier() throws Exception {
        StandInServer server = new StandInServer(true);
        try (StandInHosts.Log log = new StandInHosts.Log()) {
            BukkitPlugin plugin = start(server, "notice-placeholder");
            StandInPlayer player = join(server, "Alice");
            server.getServicesManager().getRegistration(Chat.class).getProvider().setPlayerPrefix(null, player, "[Mod]");
            Sender sender = new CommandSenderAdapter(plugin, player);

            assertEquals("", new SenderPrefixSupplier(sender).get());
            assertEquals("Hi Alice", PlaceholderFormatter.formatTemplate(sender, "Hi $Alice", null));
            assertEquals("Hi Alice", PlaceholderFormatter.formatTemplate(sender, "Hi Alice", null));
        }
    }
}
