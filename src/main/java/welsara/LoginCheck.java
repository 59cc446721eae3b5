/*
 * Runs ban checks for a connecting player on one of three platform types. check reads name, uuid
 * and IP from the platform's login event and rejects names longer than the configured limit. It
 * then resolves the target server and, inside a database session, refuses the login for a blocked
 * address, an active punishment or a mute, in that order of precedence. deny carries out the
 * refusal through the matching platform bridge, unless the uuid is muted under the rules it
 * checks. After the session the notifier is told the outcome.
 */
package welsara;

import java.sql.SQLException;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class LoginCheck extends BaseTask {
    private static String[] strings;

    static {
        initStrings();
    }

    public LoginCheck(@NotNull HostPlugin context) {
        super(context);
    }

    public final void check(@NotNull Object event) {
        try {
            try {
                ErrorHandler errorHandler = getErrorHandler();
                ConnectionInfo connInfo;

                // Platform types 0, 1 and 2 each have their own event reader; any other type ends
                // in throwUnsupported.
                switch (getContext().getPlatformType()) {
                    case 0: connInfo = BukkitBridge.INSTANCE.getPreLoginInfo(event, this.getErrorHandler().getConfig().isQuietMissingAddress()); break;
                    case 1: connInfo = BungeeHelper.instance.getPlayerInfo(event); break;
                    case 2: connInfo = ProxyHelper.INSTANCE.getPlayerDetails(event); break;
                    default: ThrowUtils.throwUnsupported(); throw null;
                }

                final String name = connInfo.getUsername();
                final String uuid = connInfo.getUuid();
                final String ip = connInfo.getIp();

                byte maxNameLength = errorHandler.getConfig().getMaxNameLength();

                // The limit is stored as a byte and read as unsigned through & 255, so a stored
                // value of -56 means 200, and a name of length 201 is then refused.
                if (Integer.compareUnsigned(name.length(), maxNameLength & 255) > 0) {
                    this.getContext().getLogger().warning(strings[0] + name + strings[1] + UnsignedByte.toUnsignedString(maxNameLength) + strings[2]);
                    // deny is called with checkMute false here, so it always refuses and returns
                    // true, and check stops before any database work or announcement.
                    if (deny(event, uuid, name, Formatter.colored(ColorScheme.PRIMARY, strings[3] + ColorScheme.ACCENT + UnsignedByte.toUnsignedString(maxNameLength) + ' ' + ColorScheme.PRIMARY + strings[4] + ColorScheme.DETAIL + ColorScheme.DETAIL_STYLE + name.length()), null, strings[5], false)) {
                        return;
                    }
                }

                final String server;
                switch (getContext().getPlatformType()) {
                    // Platform 0 takes the server name from the database configuration, while the
                    // proxy platforms read the destination server from the event.
                    case 0: server = this.getDatabase().getServerName(); break;
                    case 1: server = BungeeHelper.instance.getTargetServerName(event); break;
                    case 2: server = ProxyHelper.INSTANCE.getServerName(event); break;
                    default: ThrowUtils.throwUnsupported(); throw null;
                }

                boolean denied = false;

                SqlDatabase database = this.getDatabase();
                try {
                    // lets the SQLException handler below compile
                    if (false) {
                        throw (SQLException) null;
                    }
                    DatabaseSession session = database.openSession(false);
                    database.getSessionHolder().set(session);
                    Throwable error = null;
                    try {
                        boolean enforce;
                        switch (getContext().getPlatformType()) {
                            case 0:
                                enforce = !this.getErrorHandler().getConfig().isCheckDisabled();
                                break;
                            case 1:
                            case 2: {
                                Set ignoredServers = this.getErrorHandler().getConfig().getIgnoredServers();
                                // Server names are lowercased with Locale.ENGLISH so the lookup
                                // against the ignored set does not depend on the host's default
                                // locale.
                                enforce = !ignoredServers.contains(server.toLowerCase(Locale.ENGLISH));
                                break;
                            }
                            default: ThrowUtils.throwUnsupported(); throw null;
                        }

                        if (enforce) {
                            Punishment punishment = DatabaseSession.findPunishment(session, uuid, ip, null, server, false, false, 52, null);
                            // Debug output is gated on levels 3 and 10, so the punishment and
                            // database status are only built into strings when those levels are
                            // enabled.
                            if (errorHandler.isLevelEnabled((byte) 3)) {
                                errorHandler.debugLog(strings[9] + name + strings[10] + uuid + strings[11] + punishment);
                            }
                            if (errorHandler.isLevelEnabled((byte) 10)) {
                                errorHandler.debugLog(strings[12] + database.getStatus());
                            }
                            AddressFilter filter = this.getErrorHandler().getAddressFilter();
                            final String blockedMessage = filter != null ? filter.getKickMessage(ip) : null;

                            // An address-filter match takes precedence: the punishment found above
                            // is then ignored, and the kick uses the filter's message.
                            if (blockedMessage != null) {
                                denyBlockedAddress(event, blockedMessage, uuid, name);
                                denied = true;
                            } else {
                                // A punishment blocks login only when processPendingRemoval
                                // returns false; when it returns true, the check moves on to the
                                // mute lookup.
                                if (punishment != null && !this.getNotifier().processPendingRemoval(session, punishment, name)) {
                                    denyPunished(event, uuid, name, ip, punishment, session);
                                    denied = true;
                                } else {
                                    Punishment mute;
                                    if ((mute = getNotifier().findPunishment(session, name, uuid, server, PunishmentKind.MUTE)) != null) {
                                        denyPunished(event, uuid, name, ip, mute, session);
                                        denied = true;
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        error = e;
                        throw e;
                    } finally {
                        Closeables.closeSuppressed(session, error);
                    }
                } catch (SQLException e) {
                    // Retryable SQL errors are swallowed here, so the login proceeds with denied
                    // still false and is still announced.
                    if (!database.isRetryableSqlError(e)) {
                        throw e;
                    }
                } finally {
                    database.getSessionHolder().remove();
                }

                // Reached after every path through the session block that does not throw,
                // including when enforcement is off, reporting whether the login was refused.
                this.getNotifier().announce(name, ip, uuid, server, denied);

            } catch (AbortException abort) {
                ErrorHandler.reportError(this.getErrorHandler(), abort, 0, 2, null);
            } catch (final NullPointerException e) {
                HostPlugin context = this.getContext();
                // While the plugin is enabled and not stopping, a NullPointerException is
                // rethrown; during shutdown it is only reported.
                if (context.isEnabled() && !context.isStopping()) {
                    throw e;
                }
                ErrorHandler.reportError(this.getErrorHandler(), e, 0, 2, null);
            } catch (final SQLException e) {
                getDatabase().handleSqlException(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void run() {
        // Running this object as a plain task is not supported: run always ends in
        // throwUnsupported.
        runFallback();
    }

    public Void runFallback() {
        ThrowUtils.throwUnsupported();
        throw null;
    }

    private final void denyPunished(Object event, String uuid, String name, String ip, Punishment punishment, DatabaseSession session) {
        CharSequence alert = getNotifier().formatPunishment(punishment, name, uuid, ip, -1, session);

        // Broadcasting and dispatch are only scheduled when deny actually refused the login.
        if (deny(event, uuid, name, alert, punishment, strings[18], true)) {

            if (getErrorHandler().getConfig().isBroadcastEnabled()) {
                getDatabase().scheduleTask(new BroadcastPunishmentAction(punishment, name, uuid, ip));
            }

            // The extra dispatch message is sent only on the proxy platforms, types 1 and 2.
            if (getContext().getPlatformType() == 1 || getContext().getPlatformType() == 2) {
                CharSequence dispatch = PlaceholderFormatter.formatWithContext(Messages.PUNISHMENT_DISPATCH, punishment);
                getDatabase().scheduleTask(new DispatchMessageAction(event, dispatch));
            }
        }
    }

    private final void denyBlockedAddress(Object event, String reason, String uuid, String name) {

        // The kick text is BLOCKED_KICK with the strings[19] placeholder replaced by the filter's
        // reason.
        final String alert = Messages.BLOCKED_KICK.format(strings[19], reason);

        if (deny(event, uuid, name, alert, null, strings[18], true)) {

            if (getErrorHandler().getConfig().isBroadcastEnabled()) {
                getNotifier().sendBroadcast(uuid, Formatter.replacePlaceholders(Messages.BLOCKED_NOTIFY, new CharSequence[]{strings[21], reason, strings[22], name}), true);
            }
        }
    }

    private final boolean deny(Object event, String uuid, String name, CharSequence message, Punishment punishment, String permission, boolean checkMute) {

        // Because && binds tighter than ||, this refuses when the punishment belongs to this uuid,
        // when the uuid has no active mute, or when checkMute is false. It lets the player in only
        // for a muted uuid with no punishment or one under another uuid.
        if (punishment != null && Preconditions.equal(punishment.getUuid(), uuid) || !getChatModule().isPunished(uuid, PunishmentKind.MUTE) || !checkMute) {
            switch (getContext().getPlatformType()) {
                case 0: BukkitBridge.disallowLogin(BukkitBridge.INSTANCE, event, message, null, false, permission, 12, null); break;
                case 1: BungeeHelper.denyWithMessage(BungeeHelper.instance, event, message, null, false, 12, null); break;
                case 2: ProxyHelper.denyEventDefaults(ProxyHelper.INSTANCE, event, message, false, 4, null); break;
                default: ThrowUtils.throwUnsupported(); throw null;
            }
            return true;
        }
        // A false result tells callers the login went through, so they skip broadcasting and
        // dispatch.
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

    /**
     * T is inferred as an unchecked type at the call site, which lets any Throwable, checked or
     * not, escape check without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
