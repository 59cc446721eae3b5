/*
 * Records one sender's details in a DatabaseSession when applied as a ValueMapper: apply casts its
 * input to a session, runs invoke and returns UnitObject.INSTANCE. invoke picks one of three
 * sources for the name, id string and address, and each write passes false as the final argument.
 */
package welsara;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

final class BatchSender extends AbstractRecord implements ValueMapper {
    protected final BooleanFlag resolved;

    protected final SerializableHolder name;

    protected final SerializableHolder uuid;

    protected final BaseCommand command;

    protected final int flags;

    protected final Map map;

    protected final Sender source;

    protected final String[] args;

    private static String[] messages;

    @Override
    public Object apply(Object input) {
        invoke((DatabaseSession) input);
        return UnitObject.INSTANCE;
    }

    public final void invoke(@NotNull DatabaseSession session) {
        // A true resolved flag wins over the sender type: the held name and uuid values are cast
        // to String, while the address still comes from the source.
        if (resolved.value) {
            session.updatePlayer((String) name.value, (String) uuid.value, source.getIpAddress(), false);
        } else if (source.isPlayer()) {
            session.updatePlayer(source.getName(), source.getUuidString(), source.getIpAddress(), false);
        } else {
            // Console senders get the three fixed decoded strings; any other sender leaves the
            // session untouched.
            if (source.isConsole()) {
                session.updatePlayer(BatchSender.messages[0], BatchSender.messages[1], BatchSender.messages[2], false);
            }
        }
    }

    BatchSender(BooleanFlag resolved, SerializableHolder name, SerializableHolder uuid, BaseCommand command, int flags, Map map, Sender source, String[] args) {
        super(1);
        this.resolved = resolved;
        this.name = name;
        this.uuid = uuid;
        this.command = command;
        this.flags = flags;
        this.map = map;
        this.source = source;
        this.args = args;
    }

    private static final void initMessages() {
        messages = new String[]{StringDecoder.decode("", -1030518373), StringDecoder.decode("", 678431182), StringDecoder.decode("", 1103064753)};
    }

    static {
        initMessages();
    }
}
