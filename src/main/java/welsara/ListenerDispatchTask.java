package welsara;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// The sync channel's reader: every sync interval it reads what the other servers of the network wrote since its last read, answers
// a request for the list of servers, hands staff messages to PunishmentNotifier and every message to its listeners.
final class ListenerDispatchTask extends PluginService {
    private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    private final SyncChannelStats counters = new SyncChannelStats();
    private volatile long lastRead;

    public ListenerDispatchTask(HostPlugin plugin) {
        super(plugin);
    }

    // Reads only where the servers are set to synchronise; the interval is in milliseconds, the scheduler counts ticks of 50.
    @Override
    public void execute() {
        Config config = ((ErrorHandler) this.plugin.getService(ErrorHandler.class)).getConfig();
        if (!config.isSyncEnabled()) {
            return;
        }
        this.lastRead = System.currentTimeMillis();
        long ticks = Math.max(1L, config.getSyncInterval() / 50L);
        this.plugin.scheduleRepeating(this::read, ticks, ticks);
    }

    public void addListener(SyncListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(SyncListener listener) {
        this.listeners.remove(listener);
    }

    public SyncChannelStats getCounters() {
        return this.counters;
    }

    // One read of the channel; a failure goes to the storage's handler and the next read starts where this one did.
    void read() {
        SqlDatabase database = (SqlDatabase) this.plugin.getService(SqlDatabase.class);
        if (database == null || !database.isSyncAvailable()) {
            return;
        }
        this.counters.getReads().incrementAndGet();
        try (DatabaseSession session = database.openSession(false)) {
            long now = session.getTime();
            List messages = session.readSync(this.lastRead, database.describe());
            this.lastRead = now;
            if (messages.isEmpty()) {
                this.counters.getEmptyReads().incrementAndGet();
            }
            for (Object row : messages) {
                Object[] message = (Object[]) row;
                this.dispatch(session, database, (Sendable) message[0], (String) message[1], (Long) message[2], (String) message[3]);
            }
        } catch (Throwable e) {
            database.handleSqlException(e);
        }
    }

    // A request for the list of servers is answered with this server's row id; a collected answer carries the answering server's.
    void dispatch(DatabaseSession session, SqlDatabase database, Sendable type, String message, long serverId, String server) {
        this.counters.getHandedOn().incrementAndGet();
        if (type == Sendable.PLAYER_LIST) {
            ServerRow own = database.getCurrentServer();
            session.broadcast(Sendable.COLLECT, message, own != null ? own.getId() : 0L);
        } else if (type == Sendable.DIRECT && message != null) {
            ((PunishmentNotifier) this.plugin.getService(PunishmentNotifier.class)).sendTo(message, type);
        } else if (type == Sendable.BROADCAST && message != null) {
            // A broadcast travels as its permission, ListMessageAction's separator and its text: the text goes to the
            // holders of that permission only, as on the server that sent it.
            String separator = ListMessageAction.getSeparator();
            int end = message.indexOf(separator);
            ((PunishmentNotifier) this.plugin.getService(PunishmentNotifier.class)).broadcast(message.substring(end + separator.length()), message.substring(0, end));
        }
        ServerRow from = new ServerRow(serverId, server, null);
        for (Object listener : this.listeners) {
            ((SyncListener) listener).accept(from, type, message);
        }
    }
}
