/*
 * Implements a command that lists the ban records of a player, defaulting to the sender. execute
 * resolves the target and checks one of two permissions, depending on whether the target is the
 * sender. It then works out a server scope and a page number from the arguments, opens a database
 * session, and sends a header line followed by one formatted line per ban found. Argument counting
 * and result processing are delegated to ArgumentCounterDefaults, and checked exceptions escape
 * unchecked through rethrow.
 */
package welsara;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class CheckAllCommand extends BaseCommand implements ArgumentCounter {
    /**
     * Filled by initStrings in the static initializer before any constructor runs, and read by
     * index: 7 goes to the BaseCommand constructor, 0 is the permission, 3 and 4 are the self and
     * other permissions, and 5 is the page placeholder.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    public CheckAllCommand(@NotNull final HostPlugin context) {
        super(strings[7], context);
    }

    @Override
    public boolean isRestricted() {
        return false;
    }

    @Override
    public void processResults(@NotNull final PlayerRecord bans, @NotNull final String[] args, @NotNull final List consumer, @NotNull final BaseCommand sub) {
        ArgumentCounterDefaults.processResults(this, bans, args, consumer, sub);
    }

    @Override
    public CharSequence getUsage() {
        return Messages.CHECK_ALL;
    }

    @Override
    public String getPermission() {
        return strings[0];
    }

    @Override
    public int countMatches(@NotNull HostPlugin plugin, @NotNull String[] args, @NotNull Collection out, int limit) {
        return ArgumentCounterDefaults.countMatches(this, plugin, args, out, limit);
    }

    @Override
    public void execute(@NotNull final Sender sender, @NotNull final String[] args) {
        try {
            final String senderUuid = sender.getUuidString();
            final String name = sender.getName();
            // With no arguments the sender checks their own record, so target falls back to the
            // sender's name.
            String target = (String) ArrayUtils.firstOrNull(args);
            if (target == null) {
                target = name;
            }
            final String uuid = CommandHelper.resolvePlayerName(this, target);

            // A target resolving to the sender's own uuid or name counts as a self-check, which
            // needs the strings[3] permission and a player sender; any other target needs
            // strings[4].
            if (StringFunctions.equals(uuid, senderUuid, true) || StringFunctions.equals(uuid, name, true)) {
                CommandHelper.requireSenderPermission(this, strings[3]);

                if (!sender.isPlayer()) {
                    BaseTask.messageSender.throwError(Messages.PLAYER_ONLY);
                    throw new CommandException();
                }
            } else {
                CommandHelper.requireSenderPermission(this, strings[4]);
            }

            final String scope = CommandHelper.resolveServer(this, sender, args, null, 4, null);
            // The page is derived from the arguments through the shared counting logic, capped at
            // 512, and passed both to the query and to the header's placeholder.
            final int page = countMatches(this.getContext(), args, CollectionUtils.emptyList(), 512);

            SqlDatabase database = this.getDatabase();
            try {
                // lets the SQLException handler below compile
                if (false) {
                    throw (SQLException) null;
                }
                DatabaseSession session = database.openSession(false);
                // The session is registered on the holder for the whole lookup, and the outer
                // finally removes it whether the query succeeds, fails or returns early.
                database.getSessionHolder().set(session);
                Throwable error = null;
                try {
                    final PlayerRecord player = CommandHelper.lookupPlayer(this, uuid, false, 2, null);
                    final List bans = CollectionUtils.toList(session.findPunishments(player.getUuid(), player.getIp(), PunishmentKind.BAN, scope, true, page));

                    CommandHelper.sendToCurrentSender(this, PlaceholderFormatter.replacePlaceholder(PlaceholderFormatter.formatWithSource(getUsage(), player), strings[5], Integer.valueOf(page)));
                    for (Punishment ban : (Iterable<Punishment>) bans) {

                        CharSequence template = Messages.forType(ban.getType());
                        // The suffix is picked by isTemporary but is only appended when
                        // PunishmentChecks.isInForce reports the ban as in force.
                        Messages suffix = ban.isTemporary() ? Messages.ACTIVE_SUFFIX : Messages.INACTIVE_SUFFIX;

                        if (PunishmentChecks.isInForce(ban)) {
                            template = template.toString() + String.valueOf(suffix);
                        }
                        CommandHelper.sendToCurrentSender(this, PlaceholderFormatter.formatWithSource(PlaceholderFormatter.formatWithContext(template, ban), player));
                    }
                } catch (Throwable e) {
                    error = e;
                    throw e;
                } finally {
                    // Closes the session on every path and passes along any failure raised in the
                    // body.
                    Closeables.closeSuppressed(session, error);
                }
            } catch (SQLException e) {
                // Retryable SQL errors end the command silently with no message; all others
                // propagate to the outer handler.
                if (!database.isRetryableSqlError(e)) {
                    throw e;
                }
                return;
            } finally {
                database.getSessionHolder().remove();
            }
        } catch (Throwable undeclared) {
            // rethrow always throws, so the throw here only satisfies the compiler.
            throw rethrow(undeclared);
        }
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("",
                -1327052308), StringDecoder.decode("", -1318598440),
                StringDecoder.decode("",
                951458296),
                StringDecoder.decode("",
                1845338267),
                StringDecoder.decode("",
                1634700728), StringDecoder.decode("", -370934224),
                StringDecoder.decode("",
                1863307917), StringDecoder.decode("", 254371806)};
    }

    /**
     * T is inferred as an unchecked type at the call site, which lets any Throwable, checked or
     * not, leave a method that declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
