package welsara;

import org.jetbrains.annotations.NotNull;

final class SavePlayerFunction extends AbstractRecord implements ValueMapper {

    protected final Sender context;

    SavePlayerFunction(Sender context) {
        super(1);
        this.context = context;
    }

    public final void apply(@NotNull DatabaseSession session) {
        session.updatePlayer(this.context.getName(), this.context.getUuidString(), this.context.getIpAddress(), false);
    }

    @Override
    public Object apply(Object object) {
        this.apply((DatabaseSession) object);
        return UnitObject.INSTANCE;
    }
}
