/*
 * Supplies the plugin with the online players, either read directly on the server's primary thread
 * or fetched by a synchronous task from other threads and wrapped as Sender objects. Off-thread
 * results are cached per thread as a soft-referenced array with a timestamp and reused while
 * younger than a maximum age: 100 ms for getPlayers and 4000 ms for getPlayerCount. At class load,
 * a static initializer looks up a Bukkit method by reflection. When that method's return type is
 * not a supertype of Collection, it is used in place of Bukkit.getOnlinePlayers().
 */
package welsara;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

class CachedPlayerProvider extends BukkitPlayerSource {
    private final ThreadLocal cache = new PlayerCacheThreadLocal(this);
    private static String[] lookupNames;
    private static final long defaultTimeout = 100L;

    private static final Player[] EMPTY_PLAYERS;
    private static final Callable playerFetcher;
    private static Method onlinePlayersMethod;
    private static final boolean hasOnlineMethod;

    public CachedPlayerProvider(final HostPlugin plugin) {
        super(plugin);
    }

    @Override
    public Sender[] getPlayers() {
        final Player[] players = this.fetchPlayers(true, defaultTimeout);
        final int count = players.length;
        // An empty player list returns the shared empty constant instead of allocating a new
        // array.
        if (count == 0) {
            return Sender.EMPTY_ARRAY;
        }
        final Sender[] senders = new Sender[count];
        for (int i = 0; i < count; ++i) {
            senders[i] = this.plugin.getOrCreateSender(players[i]);
        }
        return senders;
    }

    @Override
    public void execute() {
        this.plugin.register(this);
    }

    public Player[] fetchPlayers(final boolean useCache, final long maxAge) {
        // On the primary thread, the list is read directly, with no caching or task scheduling.
        if (BukkitBridge.INSTANCE.isOnPrimaryThread()) {
            return getOnlinePlayers();
        }
        if (useCache) {
            // per-thread snapshot, reused while it is younger than maxAge
            final PlayerCacheEntry entry = (PlayerCacheEntry)this.cache.get();
            final long now = System.currentTimeMillis();
            // For example, with a timestamp of 1000, a current time of 1050 and a maxAge of 100,
            // the cached array is reused; at 1200 it is refetched. The second condition rejects
            // entries stamped after the current time.
            if (now - entry.timestamp < maxAge && now >= entry.timestamp) {
                final Player[] cached = (Player[])entry.players.get();
                // The soft reference may have been cleared by garbage collection, which forces a
                // refetch.
                if (cached != null) {
                    return cached;
                }
            }
            // Calling again with useCache false schedules a fresh fetch. The entry is then stamped
            // with the time read before the fetch.
            final Player[] players = this.fetchPlayers(false, defaultTimeout);
            entry.players.clear();
            entry.players = new SoftReference(players);
            entry.timestamp = now;
            return players;
        }
        try {
            // This blocks the calling thread until the synchronous task delivers its array.
            return (Player[])BukkitBridge.INSTANCE.callSyncTask(CachedPlayerProvider.playerFetcher).get();
        }
        catch (CancellationException e) {
            ((ErrorHandler)this.plugin.getService(ErrorHandler.class)).reportError(e, 0);
            // A cancelled task is reported and yields an empty array rather than an exception.
            return CachedPlayerProvider.EMPTY_PLAYERS;
        }
        catch (Throwable t) {
            throw CachedPlayerProvider.<RuntimeException>sneakyThrow(t);
        }
    }

    @Override
    public void stop() {
    }

    @Override
    public int getPlayerCount() {
        // A player count accepts a snapshot up to four seconds old.
        return this.fetchPlayers(true, 4000L).length;
    }

    public static Player[] getOnlinePlayers() {
        if (CachedPlayerProvider.hasOnlineMethod) {
            try {
                return (Player[])CachedPlayerProvider.onlinePlayersMethod.invoke(null, new Object[0]);
            }
            catch (Throwable t) {
                throw CachedPlayerProvider.<RuntimeException>sneakyThrow(t);
            }
        }
        final Collection players = Bukkit.getOnlinePlayers();
        // Passing the zero-length array lets toArray allocate an array of the right size and type.
        return players.isEmpty() ? CachedPlayerProvider.EMPTY_PLAYERS : (Player[])players.toArray(CachedPlayerProvider.EMPTY_PLAYERS);
    }

    private static void initLookupNames() {
        CachedPlayerProvider.lookupNames = new String[] { StringDecoder.decode("", -400680134) };
    }

    // rethrows the given throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initLookupNames();
        EMPTY_PLAYERS = new Player[0];
        playerFetcher = new OnlinePlayersCallable();
        try {
            // If this lookup fails, the wrapped exception aborts class initialization.
            final Method method = Bukkit.class.getMethod(CachedPlayerProvider.lookupNames[0], (Class<?>[])new Class[0]);
            final boolean returnsCollection = method.getReturnType().isAssignableFrom(Collection.class);
            CachedPlayerProvider.onlinePlayersMethod = (!returnsCollection ? method : null);
            hasOnlineMethod = (CachedPlayerProvider.onlinePlayersMethod != null);
        }
        catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
