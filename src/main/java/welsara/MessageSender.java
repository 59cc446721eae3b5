/*
 * When applied, sends a message fixed at construction to its PlayerNotifyTask over the sync
 * channel as a direct send. apply returns UnitObject.INSTANCE.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class MessageSender extends AbstractRecord implements ValueMapper {
    protected final CharSequence message;
    protected final PlayerNotifyTask target;

    public final void execute(@NotNull DatabaseSession session) {
        CommandHelper.sendOnSyncChannel(this.target, Sendable.DIRECT, this.message);
    }

    @Override
    public Object apply(Object o) {
        // An argument that is not a DatabaseSession throws ClassCastException here.
        this.execute((DatabaseSession) o);
        return UnitObject.INSTANCE;
    }

    MessageSender(CharSequence message, PlayerNotifyTask target) {
        super(1);
        this.message = message;
        this.target = target;
    }
}
