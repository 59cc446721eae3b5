/*
 * Adapts server-side calls to the Bukkit API for the rest of the program: it reaches the server
 * through the host plugin held by Platform, reads chat, command and pre-login events, blocks
 * logins or chat, lists plugins that depend on a given one and sends messages over a plugin
 * channel. Events arrive as plain Objects and are dispatched with instanceof checks, and an
 * unrecognised event type ends in a thrown InitializationError naming its class. Messages and
 * defaults are looked up by index in a string table filled once during class initialization,
 * before INSTANCE exists.
 */
package welsara;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.jetbrains.annotations.NotNull;

final class BukkitBridge {
    protected static final String EMPTY;
    protected static final BukkitBridge INSTANCE;
    /**
     * Indices are fixed positions that callers read directly, so entries must not be reordered.
     */
    private static String[] stringTable;

    static {
        EMPTY = "";
        // Fills the table during class initialization, so any method that indexes it finds it
        // populated.
        initStrings();
        INSTANCE = new BukkitBridge();
    }

    public final void registerOutgoingChannel(@NotNull String channel) {
        Server server = toPlugin(Platform.INSTANCE.getPlugin()).getServer();
        server.getMessenger().registerOutgoingPluginChannel(toPlugin(Platform.INSTANCE.getPlugin()), channel);
    }

    private BukkitBridge() {
    }

    public final boolean isOnlineMode() {
        return toPlugin(Platform.INSTANCE.getPlugin()).getServer().getOnlineMode();
    }

    /**
     * Never returns normally. The Void return type and the throw that callers add after it let the
     * compiler treat that path as finished.
     */
    private final Void throwUnsupportedEvent(@NotNull final Object event) {
        throw sneakyThrow(new InitializationError(event.getClass().getName()));
    }

    /**
     * A plain cast: a HostPlugin that is not also a Bukkit Plugin fails here with
     * ClassCastException.
     */
    public final Plugin toPlugin(@NotNull final HostPlugin plugin) {
        return (Plugin) plugin;
    }

    public final String getChatMessage(@NotNull final Object event) {
        String message;
        if (event instanceof AsyncPlayerChatEvent) {
            message = ((AsyncPlayerChatEvent) event).getMessage();
        }
        else {
            if (!(event instanceof PlayerCommandPreprocessEvent)) {
                throwUnsupportedEvent(event);
                // Not reached, since the call above always throws; it only closes the branch so
                // that message is definitely assigned.
                throw new InitializationError();
            }
            message = ((PlayerCommandPreprocessEvent) event).getMessage();
        }
        return message;
    }

    public final Object getPlugin(@NotNull final String name) {
        return Bukkit.getServer().getPluginManager().getPlugin(name);
    }

    public final Future callSyncTask(@NotNull final Callable callable) {
        final Plugin plugin = toPlugin(Platform.INSTANCE.getPlugin());
        return plugin.getServer().getScheduler().callSyncMethod(plugin, callable);
    }

    public final boolean isOnPrimaryThread() {
        return toPlugin(Platform.INSTANCE.getPlugin()).getServer().isPrimaryThread();
    }

    public final boolean isPluginLoaded(@NotNull final String name) {
        return toPlugin(Platform.INSTANCE.getPlugin()).getServer().getPluginManager().getPlugin(name) != null;
    }

    /**
     * Returns the names of loaded plugins whose hard or soft dependency lists contain the given
     * name, in the order getPlugins reports them; for example, with A depending on X, B
     * soft-depending on X and C on neither, a call with X gives [A, B].
     */
    public final List getDependentPluginNames(@NotNull final String name) {
        final Plugin[] plugins = Bukkit.getServer().getPluginManager().getPlugins();
        final List<PluginDescriptionFile> descriptions = new ArrayList<PluginDescriptionFile>(plugins.length);
        for (final Plugin plugin : plugins) {
            descriptions.add(plugin.getDescription());
        }
        final List<PluginDescriptionFile> dependents = new ArrayList<PluginDescriptionFile>();
        for (final PluginDescriptionFile next : descriptions) {
            if (next.getDepend().contains(name) || next.getSoftDepend().contains(name)) {
                dependents.add(next);
            }
        }
        final List<String> names = new ArrayList<String>(CollectionUtils.collectionSizeOrDefault(dependents, 10));
        for (final PluginDescriptionFile pluginDescriptionFile : dependents) {
            names.add(pluginDescriptionFile.getName());
        }
        return names;
    }

    public final ConnectionInfo getPreLoginInfo(@NotNull final Object event, final boolean quiet) {
        if (event instanceof AsyncPlayerPreLoginEvent) {
            final AsyncPlayerPreLoginEvent preLogin = (AsyncPlayerPreLoginEvent) event;
            final String playerName = preLogin.getName();
            final UUID uuid = preLogin.getUniqueId();
            // A missing UUID is treated as a hard error, while a missing address only produces a
            // warning.
            if (uuid != null) {
                final InetAddress address = preLogin.getAddress();
                String ip;
                if (address == null) {
                    if (!quiet) {
                        Platform.INSTANCE.getPlugin().getLogger()
                                .warning(preLogin.getClass().getSimpleName() + stringTable[29] + playerName + ')');
                    }
                    // A null ip is passed on to ConnectionInfo; quiet suppresses just the warning,
                    // not this outcome.
                    ip = null;
                }
                else {
                    ip = address.getHostAddress();
                }
                final String name = preLogin.getName();
                return new ConnectionInfo(name, uuid.toString(), ip);
            }
            // Reached only when the UUID is null.
            throw new NullPointerException(preLogin.getClass().getSimpleName() + stringTable[27] + playerName + ')');
        }
        throwUnsupportedEvent(event);
        throw new InitializationError();
    }

    public final Object getOfflinePlayer(@NotNull final UUID uuid) {
        return toPlugin(Platform.INSTANCE.getPlugin()).getServer().getOfflinePlayer(uuid);
    }

    /**
     * Emptying the recipient set means no player is shown the chat message.
     */
    private final void clearRecipients(final AsyncPlayerChatEvent asyncPlayerChatEvent) {
        try {
            asyncPlayerChatEvent.getRecipients().clear();
        }
        // the recipient set may be unmodifiable
        catch (UnsupportedOperationException ex) {}
    }

    public final String getPlayerName(@NotNull final Object player) {
        return ((OfflinePlayer) player).getName();
    }

    // Fills in default arguments for every bit set in the mask
    public static void disallowLogin(final BukkitBridge bridge, final Object event, CharSequence message, String prefix, boolean cancel, String result, final int mask, final Object marker) {
        if ((mask & 0x2) != 0x0) {
            message = BukkitBridge.stringTable[32];
        }
        if ((mask & 0x4) != 0x0) {
            prefix = BukkitBridge.stringTable[33];
        }
        if ((mask & 0x8) != 0x0) {
            cancel = true;
        }
        if ((mask & 0x10) != 0x0) {
            result = BukkitBridge.stringTable[34];
        }
        bridge.disallowLogin(event, message, prefix, cancel, result);
    }

    /**
     * Result must be the exact name of a constant in the matching Result enum, or valueOf throws
     * IllegalArgumentException. For the two login events, only result and message are used; prefix
     * and cancel apply only to cancellable events.
     */
    public final void disallowLogin(@NotNull final Object event, @NotNull final CharSequence message, @NotNull final String prefix, final boolean cancel, @NotNull final String result) {
        if (event instanceof AsyncPlayerPreLoginEvent) {
            ((AsyncPlayerPreLoginEvent) event).disallow(AsyncPlayerPreLoginEvent.Result.valueOf(result), message.toString());
            return;
        }
        if (event instanceof PlayerLoginEvent) {
            ((PlayerLoginEvent) event).disallow(PlayerLoginEvent.Result.valueOf(result), message.toString());
            return;
        }
        // A cancellable event stays cancellable even when cancel is false: it is then left
        // running, but chat is still hidden and both kinds are still rewritten.
        if (event instanceof Cancellable) {
            if (cancel) {
                ((Cancellable) event).setCancelled(true);
            }
            if (event instanceof AsyncPlayerChatEvent) {
                // Recipients are cleared before the prefix is added, so the rewritten chat text
                // reaches no one even if the event goes on.
                clearRecipients((AsyncPlayerChatEvent) event);
                ((AsyncPlayerChatEvent) event).setMessage(prefix + ((AsyncPlayerChatEvent) event).getMessage());
            }
            else if (event instanceof PlayerCommandPreprocessEvent) {
                ((PlayerCommandPreprocessEvent) event).setMessage('/' + prefix + ((PlayerCommandPreprocessEvent) event).getMessage());
            }
            return;
        }
        throwUnsupportedEvent(event);
        throw new InitializationError();
    }

    public final boolean isChannelRegistered(@NotNull final String channel) {
        final Server server = toPlugin(Platform.INSTANCE.getPlugin()).getServer();
        return server.getMessenger().isOutgoingChannelRegistered(toPlugin(Platform.INSTANCE.getPlugin()), channel);
    }

    /**
     * Registers the outgoing channel lazily on first use instead of at startup.
     */
    public final void sendBungeeMessage(@NotNull final Sender player, @NotNull final String message) {
        if (!isChannelRegistered(BukkitBridge.stringTable[1])) {
            registerOutgoingChannel(BukkitBridge.stringTable[2]);
        }
        final ByteArrayDataOutput dataOutput = ByteStreams.newDataOutput();
        // The payload is three length-prefixed modified UTF-8 strings in fixed order: a table
        // entry, the player's name, then the message. Any of them whose encoding exceeds 65535
        // bytes cannot be written.
        dataOutput.writeUTF(BukkitBridge.stringTable[3]);
        dataOutput.writeUTF(player.getName());
        dataOutput.writeUTF(message);
        player.sendPluginMessage(BukkitBridge.stringTable[4], dataOutput.toByteArray());
        Platform.INSTANCE.getPlugin().getLogger()
                .info(BukkitBridge.stringTable[5] + player.getName() + BukkitBridge.stringTable[6]);
    }

    /**
     * The decoded values depend on each key, so changing a key or its position changes what every
     * caller that uses that index receives.
     */
    private static final void initStrings() {
        stringTable = new String[] { StringDecoder.decode("", 1292363020),
                StringDecoder.decode("", -1496812115),
                StringDecoder.decode("", -2006567999),
                StringDecoder.decode("", 1195610783),
                StringDecoder.decode("", -1910767642),
                StringDecoder.decode("", 1353649789),
                StringDecoder.decode("", -437324557),
                StringDecoder.decode("", -1657541194),
                StringDecoder.decode("", 738628693),
                StringDecoder.decode("", 888879968),
                StringDecoder.decode("", 63920000),
                StringDecoder.decode("", 1026616762),
                StringDecoder.decode("", 194954482),
                StringDecoder.decode("", 486268816),
                StringDecoder.decode("", -1266182529),
                StringDecoder.decode("", -974627708),
                StringDecoder.decode("", -1929226478),
                StringDecoder.decode("", 1730354037),
                StringDecoder.decode("", -949850204),
                StringDecoder.decode("", 895277554),
                StringDecoder.decode("", -1661492451),
                StringDecoder.decode("", 1735949692),
                StringDecoder.decode("", 412950875),
                StringDecoder.decode("", -1323262630),
                StringDecoder.decode("", -1450088360),
                StringDecoder.decode("", -2002811633),
                StringDecoder.decode("", -449002711),
                StringDecoder.decode("", -1532320420),
                StringDecoder.decode("", 291557673),
                StringDecoder.decode("", -1722925690),
                StringDecoder.decode("", -528781650),
                StringDecoder.decode("", 1563426573),
                StringDecoder.decode("", 1320060435),
                StringDecoder.decode("", 647114512),
                StringDecoder.decode("", -1193812942),
                StringDecoder.decode("", -2040605907) };
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked throwables pass through without being
        // declared; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
