package welsara;

import org.jetbrains.annotations.NotNull;

final class SavePlayerFunction extends AbstractRecord implements ValueMapper {

    protected final Sender sender;

    SavePlayerFunction(Sender sender) {
        super(1);
        this.sender = sender;
    }

    public final void apply(@NotNull DatabaseSession session) {
        session.updatePlayer(this.sender.getName(), this.sender.getUuidString(), this.sender.getIpAddress(), false);
    }

    @Override
    public Object apply(Object object) {
        this.apply((DatabaseSession) object);
        return UnitObject.INSTANCE;
    }
}
