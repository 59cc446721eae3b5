/*
 * Counts the entries of every punishment table for a server named in the command arguments. It
 * queues each table with the batch writer, sends the sender one count line per table and then
 * calls createTables. A closed session is refused with an error message and a CommandException.
 * The resolved server is stored back on the owner ArgumentsTask, and later steps read it from
 * there.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

final class ServerBroadcastTask extends AbstractRecord implements ValueMapper {
    protected final ArgumentsTask owner;
    private static String[] strings;

    static {
        initStrings();
    }

    public final void execute(@NotNull DatabaseSession session) {
        if (session.isClosed()) {
            BaseTask.messageSender.throwError(Messages.SESSION_CLOSED);
            throw new CommandException();
        }

        ArgumentsTask.setServer(owner, CommandHelper.resolveServer(owner, owner.requireSender(), owner.getArgs(), ArgumentsTask.getServer(owner)));

        // An unresolved server is counted under strings[0], while addAfterInsert and the report
        // below still use the server stored on owner.
        String server = Token.PREFIX_HANDLER.isUnresolved(ArgumentsTask.getServer(owner)) ? strings[0] : ArgumentsTask.getServer(owner);

        Table[] types = Table.all();
        Collection enabled = new ArrayList<>();
        for (Table type : types) {
            if (type.isPunishment()) {
                enabled.add(type);
            }
        }

        Collection results = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(enabled, 10));
        for (Table type : (Iterable<Table>) enabled) {
            results.add(PairFactory.pairOf(type, DatabaseSession.countEntries(session, type, server, false, 4, null)));
        }

        // Counting finishes for every table before any addAfterInsert runs, so the reported
        // numbers predate the batch writer calls.
        for (Pair pair : (Iterable<Pair>) results) {
            owner.getDatabase().getBatchWriter().addAfterInsert((Table) pair.getKey(), ArgumentsTask.getServer(owner));
        }

        // Example: with two punishment tables, the sender gets two lines, each giving a count, the
        // table name and the server's display text.
        for (Pair pair : (Iterable<Pair>) results) {
            String typeName = ((Table) pair.getKey()).name().toLowerCase(Locale.ENGLISH);
            CommandHelper.sendToCurrentSender(owner, new StringBuilder().append(ColorScheme.PRIMARY).append(strings[1])
                    .append(ColorScheme.HIGHLIGHT).append(((Number) pair.getValue()).longValue())
                    .append(ColorScheme.PRIMARY).append(' ').append(typeName).append(strings[5])
                    .append(ColorScheme.HIGHLIGHT).append(strings[6])
                    .append(owner.getNotifier().toDisplayText(ArgumentsTask.getServer(owner)))
                    .append(ColorScheme.PRIMARY).append('.').toString());
        }

        owner.getDatabase().createTables(System.nanoTime(), true, false, false);
    }

    ServerBroadcastTask(ArgumentsTask h) {
        super(1);
        this.owner = h;
    }

    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1918377143),
                StringDecoder.decode("", -550310622),
                StringDecoder.decode("", 1063210345),
                StringDecoder.decode("", -176865985),
                StringDecoder.decode("", 1356528906),
                StringDecoder.decode("", 2126821995),
                StringDecoder.decode("", -346877299)};
    }

    @Override
    public Object apply(Object o) {
        this.execute((DatabaseSession) o);
        return UnitObject.INSTANCE;
    }
}
