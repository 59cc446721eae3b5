/*
 * Joins a list of text items into one colored broadcast, fills its placeholder counts from the
 * session and sends it through the session's notifier. When the target's database is open, it also
 * sends the broadcast to other servers on the sync channel. apply runs execute and returns
 * UnitObject.INSTANCE.
 */
package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class ListMessageAction extends AbstractRecord implements ValueMapper {
    protected final BatchTask target;
    protected final List items;
    private static String[] strings;

    static {
        initStrings();
    }

    @Override
    public Object apply(Object o) {
        this.execute((DatabaseSession) o);
        return UnitObject.INSTANCE;
    }

    ListMessageAction(BatchTask target, List items) {
        super(1);
        this.target = target;
        this.items = items;
    }

    // What execute puts between a broadcast's permission and its text when it sends the broadcast to the other servers.
    static String getSeparator() {
        return strings[7];
    }

    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", 577724822),
                StringDecoder.decode("", 1162222658),
                StringDecoder.decode("", -336894223),
                StringDecoder.decode("", -1782723917),
                StringDecoder.decode("", -721237899),
                StringDecoder.decode("", 873376802),
                StringDecoder.decode("", -408339837),
                StringDecoder.decode("", 2088458448)};
    }

    public final void execute(@NotNull DatabaseSession session) {
        // The holder starts as strings[0] and is handed to PrefixStripper for every item. Whatever
        // it holds after the loop becomes the third broadcast argument and the first sync part.
        SerializableHolder ref = new SerializableHolder();
        ref.value = strings[0];
        String prefix = strings[1];
        CollectionUtils.forEach(this.items, new PrefixStripper(prefix, ref));

        String message = Messages.colorize(CollectionUtils.joinToString(this.items, strings[2], null, null, 0, null, null, 62, null));
        // Drops the first strings[4].length() characters of the colored text; a shorter message
        // throws StringIndexOutOfBoundsException.
        String trimmed = message.substring(strings[4].length());

        String pluginMessage = PlaceholderFormatter.formatCounts(trimmed, session);
        session.getNotifier().broadcast(target.requireSender(), pluginMessage, (String) ref.value, true);
        // The local broadcast has already gone out; the sync copy is sent only while the database
        // is open.
        if (target.getDatabase().isOpen()) {
            CharSequence[] parts = {(CharSequence) ref.value, pluginMessage};
            CommandHelper.sendOnSyncChannel(target, Sendable.BROADCAST, ArrayUtils.joinToString(parts, strings[7], null, null, 0, null, null, 62, null));
        }
    }
}
