package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class PunishmentNotifyTask extends BaseTask {
    private static String[] strings;

    static {
        initStrings();
    }

    public PunishmentNotifyTask(@NotNull Plugin2 context) {
        super(context);
    }

    public final void check(@NotNull Object player) {
        try {
            try {
                Debugger debugger = getConfig().getDebugger();
                ConnectionInfo connInfo;

                switch (getContext().getPlatformId()) {
                    case 0: connInfo = ServerBridge.INSTANCE.getConnectionInfo(player, this.getConfig().getSettings().getLookupMode()); break;
                    case 1: connInfo = ProxyBridge.instance.getConnectionInfo(player); break;
                    case 2: connInfo = SecondProxyBridge.INSTANCE.getConnectionInfo(player); break;
                    default: ErrorHelper.fail(); throw null;
                }

                final String name = connInfo.getUsername();
                final String uuid = connInfo.getUuid();
                final String ip = connInfo.getIp();

                byte maxNameLength = debugger.getSettings().getMaxNameLength();

                if (Util.compareUnsigned(name.length(), maxNameLength) > 0) {
                    this.getContext().getLogger().warning(strings[0] + name + strings[1] + UnsignedByte.toUnsignedString(maxNameLength) + strings[2]);
                    if (dispatch(player, uuid, name, (CharSequence) Formatter.colored(ColorScheme.PRIMARY, strings[3] + ColorScheme.ACCENT + UnsignedByte.toUnsignedString(maxNameLength) + ' ' + ColorScheme.PRIMARY + strings[4] + ColorScheme.DETAIL + ColorScheme.DETAIL_STYLE + name.length()), null, strings[5], false)) {
                        return;
                    }
                }

                final String server;
                switch (getContext().getPlatformId()) {
                    case 0: server = this.getData().getServerName(); break;
                    case 1: server = ProxyBridge.instance.getServerName(player); break;
                    case 2: server = SecondProxyBridge.INSTANCE.getServerName(player); break;
                    default: ErrorHelper.fail(); throw null;
                }

                boolean broadcasted = false;

                Database database = this.getData();
                try {
                    // lets the SQLException handler below compile
                    if (false) {
                        throw (SQLException) null;
                    }
                    DatabaseSession session = database.openSession(false);
                    database.getCurrentSession().set(session);
                    Closeable closeable = (Closeable) session;
                    Throwable error = null;
                    try {
                        boolean enforce;
                        switch (getContext().getPlatformId()) {
                            case 0:
                                enforce = !this.getConfig().getSettings().isCheckDisabled();
                                break;
                            case 1:
                            case 2: {
                                Set ignoredServers = this.getConfig().getSettings().getIgnoredServers();
                                enforce = !ignoredServers.contains(server.toLowerCase(Locale.ENGLISH));
                                break;
                            }
                            default: ErrorHelper.fail(); throw null;
                        }

                        if (enforce) {
                            Punishment punishment = DatabaseSession.findPunishment$default(session, uuid, ip, null, server, false, false, 52, null);
                            if (debugger.get((byte) 3)) {
                                debugger.log(strings[9] + name + strings[10] + uuid + strings[11] + punishment);
                            }
                            if (debugger.get((byte) 10)) {
                                debugger.log(strings[12] + session.getStatus());
                            }
                            AddressFilter filter = this.getConfig().getAddressFilter();
                            final String ban_kick = filter != null ? filter.getKickMessage(ip) : null;

                            if (ban_kick != null) {
                                enforceBan(player, ban_kick, uuid, name);
                                broadcasted = true;
                            } else {
                                if (punishment != null && !this.getNotifier().processPendingRemoval(session, punishment, name)) {
                                    broadcast(player, uuid, name, ip, punishment, session);
                                    broadcasted = true;
                                } else {
                                    Punishment mute;
                                    if ((mute = getNotifier().findPunishment(session, name, uuid, server, PunishmentType2.MUTE)) != null) {
                                        broadcast(player, uuid, name, ip, mute, session);
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        error = e;
                        throw e;
                    } finally {
                        Closeables2.closeSuppressed(closeable, error);
                    }
                } catch (SQLException e) {
                    if (!database.handleError(e)) {
                        throw e;
                    }
                } finally {
                    database.getCurrentSession().remove();
                }

                this.getNotifier().announce(name, ip, uuid, server, broadcasted);

            } catch (AbortException abort) {
                Debugger.logError(this.getConfig(), abort, 0, 2, null);
            } catch (final NullPointerException e) {
                Plugin2 context = this.getContext();
                if (context.isEnabled() && !context.isStopping()) {
                    throw e;
                }
                Debugger.logError(this.getConfig(), e, 0, 2, null);
            } catch (final SQLException e) {
                getData().logError(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void run() {
        runFallback();
    }

    public Void runFallback() {
        ErrorHelper.fail();
        throw null;
    }

    private final void broadcast(Object player, String uuid, String name, String ip, Punishment punishment, DatabaseSession scope) {
        CharSequence alert = getNotifier().formatPunishment(punishment, name, uuid, ip, -1, scope);

        if (dispatch(player, uuid, name, alert, null, strings[18], true)) {

            if (getConfig().getSettings().isBroadcastEnabled()) {
                getData().submit(new BroadcastPunishmentAction(punishment, name, uuid, ip));
            }

            if (getContext().getPlatformId() == 1 || getContext().getPlatformId() == 2) {
                CharSequence dispatch = PlaceholderFormatter.formatWithContext((CharSequence) Messages.PUNISHMENT_DISPATCH, punishment);
                getData().submit(new DispatchMessageAction(player, dispatch));
            }
        }
    }

    private final void enforceBan(Object player, String reason, String uuid, String name) {

        final String alert = Messages.BLOCKED_KICK.format(strings[19], reason);

        if (dispatch(player, uuid, name, alert, null, strings[18], true)) {

            if (getConfig().getSettings().isBroadcastEnabled()) {
                getNotifier().sendBroadcast(uuid, (CharSequence) Formatter.replacePlaceholders((CharSequence) Messages.BLOCKED_NOTIFY, new CharSequence[]{strings[21], reason, strings[22], name}), true);
            }
        }
    }

    private final boolean dispatch(Object player, String uuid, String name, CharSequence message, Punishment punishment, String permission, boolean checkMute) {

        if (punishment != null && Preconditions.areEqual((Object) punishment.getUuid(), (Object) uuid) || !getData().getPunishmentCache().isPunished(uuid, PunishmentType2.MUTE) || !checkMute) {
            switch (getContext().getPlatformId()) {
                case 0: ServerBridge.sendMessage(ServerBridge.INSTANCE, player, message, null, false, permission, 12, null); break;
                case 1: ProxyBridge.sendMessage(ProxyBridge.instance, player, message, null, false, 12, null); break;
                case 2: SecondProxyBridge.sendMessage(SecondProxyBridge.INSTANCE, player, message, false, 4, null); break;
                default: ErrorHelper.fail(); throw null;
            }
            return true;
        }
        this.getContext().getLogger().info(strings[16] + name + strings[17]);
        return false;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("",
                1593243709), StringDecoder.decode("", -1028262883),
                StringDecoder.decode("",
                -598526866),
                StringDecoder.decode("",
                675059766),
                StringDecoder.decode("",
                -1371350615), StringDecoder.decode("", -129124168),
                StringDecoder.decode("", 774552519),
                StringDecoder.decode("", -2146456714),
                StringDecoder.decode("",
                1652964276), StringDecoder.decode("", -1731743368),
                StringDecoder.decode("", 1803856405),
                StringDecoder.decode("", -614397308),
                StringDecoder.decode("",
                -1754537274),
                StringDecoder.decode("", 1167469190),
                StringDecoder.decode("", -1643778381),
                StringDecoder.decode("",
                1886591106), StringDecoder.decode("", 1547922875),
                StringDecoder.decode("",
                -1386341069), StringDecoder.decode("", -255070613),
                StringDecoder.decode("", -754706434),
                StringDecoder.decode("",
                -1782778615), StringDecoder.decode("", -295939281),
                StringDecoder.decode("", -413645423),
                StringDecoder.decode("",
                -1884635245)};
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
