package welsara;

import org.jetbrains.annotations.NotNull;

// Database job of the login check (LoginCheck): tells the staff that a punished player was refused, with the
// punishment's text.
final class BroadcastPunishmentAction extends AbstractRecord implements ValueMapper {
    protected final Punishment punishment;
    protected final String name;
    protected final String uuid;
    protected final String ip;

    public final void execute(@NotNull DatabaseSession session) {
        PunishmentNotifier notifier = session.getNotifier();
        notifier.sendBroadcast(this.uuid, notifier.formatPunishment(this.punishment, this.name, this.uuid, this.ip, -1, session), true);
    }

    @Override
    public Object apply(Object o) {
        this.execute((DatabaseSession) o);
        return UnitObject.INSTANCE;
    }

    BroadcastPunishmentAction(Punishment punishment, String name, String uuid, String ip) {
        super(1);
        this.punishment = punishment;
        this.name = name;
        this.uuid = uuid;
        this.ip = ip;
    }
}
