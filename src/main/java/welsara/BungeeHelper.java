/*
 * Adapts plugin work to a BungeeCord proxy: finding plugins and their dependents, reading player
 * count and online mode, checking configured groups and permissions, and acting on chat, login and
 * server-connect events. Most methods reach the proxy through
 * ProxyAccess.getProxy(Platform.INSTANCE.getPlugin()) and fail through Preconditions on null
 * results, with messages picked by fixed index from the shared strings array. The static
 * initializer fills that array first and then probes the running proxy once by reflection.
 * denyWithMessage reads the result to choose how a login is refused. Event methods take Object and
 * branch on the concrete event class.
 */
package welsara;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.Cancellable;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginDescription;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.chat.ComponentSerializer;

import org.jetbrains.annotations.NotNull;

@PlatformOnly(type = 1)
final class BungeeHelper {
    /**
     * Set by the static initializer from whether the class named by strings[32] has a public
     * method named by strings[33]. When false, login cancel reasons go through LoginUtils instead
     * of LoginEvent.setCancelReason.
     */
    private static boolean publicApiPresent;
    /**
     * Result of the getDeclaredMethod probe in the static initializer; it is only read back
     * through hasDeclaredApiPresent.
     */
    private static boolean declaredApiPresent;

    /**
     * Single shared instance, created in the static initializer because the constructor is
     * private.
     */
    @NotNull
    protected static final BungeeHelper instance;
    /**
     * Messages and reflection names looked up by fixed position. initStrings fills the array
     * before any other static step, so every later lookup depends on that order.
     */
    private static String[] strings;

    /**
     * Goes through ProxyServer.getInstance() rather than ProxyAccess. It returns the plugin
     * manager's result unchanged, which may be null when no plugin has that name.
     */
    public final Object getPluginByName(@NotNull String pluginName) {
        ProxyServer proxyServer = ProxyServer.getInstance();
        Preconditions.checkNotNullWithMessage(proxyServer, strings[7]);
        return proxyServer.getPluginManager().getPlugin(pluginName);
    }

    /**
     * Returns the names of plugins that list pluginName among their hard or soft dependencies, in
     * the order getPlugins yields them; an unknown name gives an empty list. Example: if A depends
     * on X and B soft-depends on X, asking for X gives [A, B].
     */
    @NotNull
    public final List getPluginsDependingOn(@NotNull String pluginName) {
        Set depends;
        Set softDepends;
        PluginManager pluginManager = ProxyAccess.getProxy(Platform.INSTANCE.getPlugin()).getPluginManager();
        Preconditions.checkNotNullWithMessage(pluginManager, strings[8]);
        Iterable<Plugin> plugins = pluginManager.getPlugins();
        Preconditions.checkNotNullWithMessage(plugins, strings[9]);
        Collection dependents = new ArrayList();
        for (Plugin plugin : plugins) {
            boolean matches;
            // Hard dependencies are tested first. The soft set is only read when the plugin, its
            // description or its hard set is null or lacks the name. A null plugin or description
            // counts as no match.
            if (plugin == null || plugin.getDescription() == null || (depends = plugin.getDescription().getDepends()) == null || !depends.contains(pluginName)) {
                if (plugin == null || plugin.getDescription() == null || (softDepends = plugin.getDescription().getSoftDepends()) == null || !softDepends.contains(pluginName)) {
                    matches = false;
                } else {
                    matches = true;
                }
            } else {
                matches = true;
            }
            if (matches) {
                dependents.add(plugin);
            }
        }
        List dependentList = (List) dependents;
        // Initial capacity comes from CollectionUtils.collectionSizeOrDefault, with 10 as the
        // fallback argument.
        Collection names = new ArrayList(CollectionUtils.collectionSizeOrDefault(dependentList, 10));
        for (Object item : dependentList) {
            Plugin plugin = (Plugin) item;
            PluginDescription description;
            String name = null;
            if (plugin != null && (description = plugin.getDescription()) != null) {
                name = description.getName();
            }
            // Plugins here already passed the null checks above, but getName may still return
            // null. That case fails here instead of putting null into the result.
            Preconditions.checkNotNull(name);
            names.add(name);
        }
        return (List) names;
    }

    public final boolean hasDeclaredApiPresent() {
        return declaredApiPresent;
    }

    /**
     * Counts players connected to the whole proxy, not to one backend server.
     */
    public final int getOnlinePlayerCount() {
        return ProxyAccess.getProxy(Platform.INSTANCE.getPlugin()).getPlayers().size();
    }

    public final boolean isOnlineMode() {
        ProxyConfig proxyConfig = ProxyAccess.getProxy(Platform.INSTANCE.getPlugin()).getConfig();
        Preconditions.checkNotNullWithMessage(proxyConfig, strings[6]);
        return proxyConfig.isOnlineMode();
    }

    /**
     * The sender's handle must be a ProxiedPlayer, or the cast throws ClassCastException. json is
     * parsed as a serialized chat component and used as the disconnect reason. A null handle
     * throws NullPointerException with a message from strings.
     */
    public final void disconnectWith(@NotNull Sender sender, @NotNull String json) {
        Object handle = sender.getSender();
        if (handle != null) {
            ((ProxiedPlayer) handle).disconnect(ComponentSerializer.parse(json));
            return;
        }
        throw new NullPointerException(strings[19]);
    }

    @NotNull
    public final ConnectionInfo getPlayerInfo(@NotNull Object event) {
        if (event instanceof ServerConnectEvent) {
            ProxiedPlayer source = ((ServerConnectEvent) event).getPlayer();
            String name = source.getName();
            Preconditions.checkNotNullWithMessage(name, strings[20]);
            String uuid = source.getUniqueId().toString();
            Preconditions.checkNotNullWithMessage(uuid, strings[21]);
            InetSocketAddress address = source.getAddress();
            Preconditions.checkNotNullWithMessage(address, strings[22]);
            InetAddress inetAddress = address.getAddress();
            Preconditions.checkNotNullWithMessage(inetAddress, strings[23]);
            return new ConnectionInfo(name, uuid, inetAddress.getHostAddress());
        }
        ThrowUtils.throwUnsupported();
        throw null;
    }

    /**
     * Returns the name of the backend server the player is connecting to. Like getPlayerInfo, it
     * accepts only ServerConnectEvent.
     */
    @NotNull
    public final String getTargetServerName(@NotNull Object event) {
        if (event instanceof ServerConnectEvent) {
            ServerInfo target = ((ServerConnectEvent) event).getTarget();
            Preconditions.checkNotNullWithMessage(target, strings[24]);
            String name = target.getName();
            Preconditions.checkNotNullWithMessage(name, strings[25]);
            return name;
        }
        ThrowUtils.throwUnsupported();
        throw null;
    }

    /**
     * Returns true when groupName matches one of user's configured groups, or else one of
     * defaultUser's, using StringFunctions.equals with its flag set. defaultUser is queried only
     * when user has no match. An IllegalStateException is reported to the ErrorHandler service and
     * yields false; other exceptions propagate.
     */
    public final boolean isInGroup(@NotNull String user, @NotNull String defaultUser, @NotNull String groupName) {
        boolean found;
        Object obj;
        try {
            ConfigurationAdapter configurationAdapter = ProxyAccess.getProxy(Platform.INSTANCE.getPlugin()).getConfigurationAdapter();
            Collection groups = configurationAdapter.getGroups(user);
            Preconditions.checkNotNullWithMessage(groups, strings[1]);
            Iterator it = groups.iterator();
            while (true) {
                if (it.hasNext()) {
                    String name = (String) it.next();
                    if (StringFunctions.equals(name, groupName, true)) {
                        found = true;
                        break;
                    }
                } else {
                    found = false;
                    break;
                }
            }
            if (!found) {
                Collection groups2 = configurationAdapter.getGroups(defaultUser);
                Preconditions.checkNotNullWithMessage(groups2, strings[2]);
                Iterator it2 = groups2.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        String name2 = (String) it2.next();
                        if (StringFunctions.equals(name2, groupName, true)) {
                            // obj serves only as a found flag: non-null once a match is seen, null
                            // when the iterator runs out.
                            obj = 1;
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                if (obj == null) {
                    return false;
                }
            }
            return true;
        } catch (IllegalStateException e) {
            ErrorHandler.reportError((ErrorHandler) Platform.INSTANCE.getPlugin().getService(ErrorHandler.class), e, 0, 2, null);
            return false;
        }
    }

    // Fills in the arguments whose bit is set in the mask with their default values.
    public static void denyWithMessage(BungeeHelper helper, Object event, CharSequence message, String colorCode, boolean deny, int mask, Object unused) {
        // Bit 2 replaces message, bit 4 replaces colorCode and bit 8 forces deny to true; bit 1
        // and unused are ignored. Example: mask 10 (8 + 2) defaults message and deny but keeps the
        // given colorCode.
        if ((mask & 2) != 0) {
            message = strings[30];
        }
        if ((mask & 4) != 0) {
            colorCode = strings[31];
        }
        if ((mask & 8) != 0) {
            deny = true;
        }
        helper.denyWithMessage(event, message, colorCode, deny);
    }

    /**
     * Cancels a Cancellable event first, then at most one branch adds more. Chat text gets a
     * prefix and colorCode put in front, and message is not used there. Login events get message
     * as their cancel reason. A denied server connect disconnects the player only when getServer()
     * is null, meaning they are not yet on any backend. Other event types are only cancelled.
     */
    public final void denyWithMessage(@NotNull Object event, @NotNull CharSequence message, @NotNull String colorCode, boolean deny) {
        String prefix;
        if (event instanceof Cancellable) {
            ((Cancellable) event).setCancelled(true);
        }
        if (event instanceof ChatEvent) {
            String chatMessage = ((ChatEvent) event).getMessage();
            Preconditions.checkNotNullWithMessage(chatMessage, strings[26]);
            // Chat text starting with '/' and plain chat get different prefixes from strings. The
            // rewrite below reads getMessage again, which still holds the same text as
            // chatMessage.
            if (StringFunctions.startsWith(chatMessage, '/', false, 2, null)) {
                prefix = strings[27];
            } else {
                prefix = strings[28];
            }
            ((ChatEvent) event).setMessage(prefix + colorCode + ((ChatEvent) event).getMessage());
            return;
        }
        // publicApiPresent decides the route. With it, message is turned from legacy text into
        // components and set on the event; without it, LoginUtils sets the reason from the raw
        // message.
        if ((event instanceof LoginEvent) && publicApiPresent) {
            ((LoginEvent) event).setCancelReason(TextComponent.fromLegacyText(message.toString()));
            return;
        }
        if ((event instanceof LoginEvent) && !publicApiPresent) {
            new LoginUtils(null).setCancelReason(event, message);
            return;
        }
        if ((event instanceof ServerConnectEvent) && deny) {
            ProxiedPlayer player = ((ServerConnectEvent) event).getPlayer();
            Preconditions.checkNotNullWithMessage(player, strings[29]);
            // A player already on a server keeps that connection; only the event is cancelled, so
            // the switch is refused without a kick.
            if (player.getServer() == null) {
                ((ServerConnectEvent) event).getPlayer().disconnect(TextComponent.fromLegacyText(message.toString()));
            }
        }
    }

    /**
     * Converts message from legacy-formatted text into components and sends it to the connecting
     * player. Only ServerConnectEvent is accepted; other events end like getPlayerInfo.
     */
    public final void sendMessage(@NotNull Object event, @NotNull CharSequence message) {
        if (event instanceof ServerConnectEvent) {
            ((ServerConnectEvent) event).getPlayer().sendMessage(TextComponent.fromLegacyText(message.toString()));
            return;
        }
        ThrowUtils.throwUnsupported();
        throw null;
    }

    /**
     * Uses the same search order as isInGroup: user's groups first, then defaultUser's only when
     * none matched. Here a match is a group whose configured permission list contains permission
     * exactly. IllegalStateException and ClassCastException are reported to the ErrorHandler
     * service and give false.
     */
    public final boolean hasPermission(@NotNull String user, @NotNull String defaultUser, @NotNull String permission) {
        boolean found;
        Object obj;
        try {
            ConfigurationAdapter configurationAdapter = ProxyAccess.getProxy(Platform.INSTANCE.getPlugin()).getConfigurationAdapter();
            Collection groups = configurationAdapter.getGroups(user);
            Preconditions.checkNotNullWithMessage(groups, strings[16]);
            Iterator it = groups.iterator();
            while (true) {
                if (it.hasNext()) {
                    String element = (String) it.next();
                    if (configurationAdapter.getPermissions(element).contains(permission)) {
                        found = true;
                        break;
                    }
                } else {
                    found = false;
                    break;
                }
            }
            if (!found) {
                Collection groups2 = configurationAdapter.getGroups(defaultUser);
                Preconditions.checkNotNullWithMessage(groups2, strings[17]);
                Iterator it2 = groups2.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        String element2 = (String) it2.next();
                        if (configurationAdapter.getPermissions(element2).contains(permission)) {
                            obj = 1;
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                if (obj == null) {
                    return false;
                }
            }
            return true;
        } catch (Exception ex) {
            // A ClassCastException, such as from a group entry that is not a String, also logs a
            // warning before the report. Any other exception is rethrown unchanged.
            if (ex instanceof ClassCastException) {
                Platform.INSTANCE.getPlugin().getLogger().warning(strings[18]);
            }
            if ((ex instanceof IllegalStateException) || (ex instanceof ClassCastException)) {
                ErrorHandler.reportError((ErrorHandler) Platform.INSTANCE.getPlugin().getService(ErrorHandler.class), ex, 0, 2, null);
                return false;
            }
            throw ex;
        }
    }

    /**
     * Looks up the scheduler executor the proxy keeps for this plugin and returns its thread
     * factory. The executor must be a ThreadPoolExecutor or the cast throws ClassCastException; a
     * null executor throws NullPointerException.
     */
    @NotNull
    public final ThreadFactory getPluginThreadFactory(@NotNull HostPlugin plugin) {
        BungeePlugin bungeePlugin = toBungeePlugin(plugin);
        ProxyServer proxyServer = bungeePlugin.getProxy();
        Preconditions.checkNotNullWithMessage(proxyServer, strings[3]);
        ExecutorService executorService = proxyServer.getScheduler().unsafe().getExecutorService(bungeePlugin);
        if (executorService == null) {
            throw new NullPointerException(strings[4]);
        }
        ThreadFactory threadFactory = ((ThreadPoolExecutor) executorService).getThreadFactory();
        Preconditions.checkNotNullWithMessage(threadFactory, strings[5]);
        return threadFactory;
    }

    /**
     * Assumes every HostPlugin passed here is a BungeePlugin; another implementation throws
     * ClassCastException. A null plugin throws NullPointerException with a message from strings.
     */
    @NotNull
    public final BungeePlugin toBungeePlugin(@NotNull HostPlugin plugin) {
        if (plugin != null) {
            return (BungeePlugin) plugin;
        }
        throw new NullPointerException(strings[0]);
    }

    private BungeeHelper() {
    }

    static {
        // Any failure during setup, including a class missing in the reflection probes, is
        // rethrown unchanged through sneakyThrow. Class initialization then fails and BungeeHelper
        // cannot be used.
        try {
            initStrings();
            instance = new BungeeHelper();
            // Both flags start true and are then overwritten by the probes. Only
            // NoSuchMethodException turns one to false.
            publicApiPresent = true;
            declaredApiPresent = true;
            // Detect which API methods the running proxy provides.
            boolean publicFound;
            try {
                // getMethod finds public methods, inherited ones included. The getDeclaredMethod
                // probe below sees any access level but only methods declared on that class
                // itself. Both look for a method with no parameters.
                Class.forName(strings[32]).getMethod(strings[33]);
                publicFound = true;
            } catch (NoSuchMethodException e) {
                publicFound = false;
            }
            publicApiPresent = publicFound;
            boolean declaredFound;
            try {
                Class.forName(strings[34]).getDeclaredMethod(strings[35]);
                declaredFound = true;
            } catch (NoSuchMethodException e) {
                declaredFound = false;
            }
            declaredApiPresent = declaredFound;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Must run before any strings lookup, so the static initializer calls it first.
     */
    private static void initStrings() {
        strings = new String[]{
                StringDecryptor.decrypt("", -261036612),
                StringDecryptor.decrypt("", 2079028665),
                StringDecryptor.decrypt("", 277827245),
                StringDecryptor.decrypt("", -675359052),
                StringDecryptor.decrypt("", 1403542994),
                StringDecryptor.decrypt("", 222402911),
                StringDecryptor.decrypt("", -1568106466),
                StringDecryptor.decrypt("", -1153547930),
                StringDecryptor.decrypt("", -1986452562),
                StringDecryptor.decrypt("", 843513956),
                StringDecryptor.decrypt("", 1791400255),
                StringDecryptor.decrypt("", 694748300),
                StringDecryptor.decrypt("", -772368520),
                StringDecryptor.decrypt("", 1892509615),
                StringDecryptor.decrypt("", 332756970),
                StringDecryptor.decrypt("", 1406815046),
                StringDecryptor.decrypt("", -232047148),
                StringDecryptor.decrypt("", -293804267),
                StringDecryptor.decrypt("", 2145631541),
                StringDecryptor.decrypt("", -1381937199),
                StringDecryptor.decrypt("", 50932077),
                StringDecryptor.decrypt("", 1992917004),
                StringDecryptor.decrypt("", 1639793711),
                StringDecryptor.decrypt("", -1479529550),
                StringDecryptor.decrypt("", 76812020),
                StringDecryptor.decrypt("", -438461622),
                StringDecryptor.decrypt("", 1417147239),
                StringDecryptor.decrypt("", -1431861562),
                StringDecryptor.decrypt("", 32927057),
                StringDecryptor.decrypt("", 779337596),
                StringDecryptor.decrypt("", 1233391853),
                StringDecryptor.decrypt("", -77795892),
                StringDecryptor.decrypt("", -1742946009),
                StringDecryptor.decrypt("", 1525954172),
                StringDecryptor.decrypt("", -934629997),
                StringDecryptor.decrypt("", 1638882554)};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
