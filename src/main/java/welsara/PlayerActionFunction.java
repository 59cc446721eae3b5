package welsara;

import org.jetbrains.annotations.NotNull;

final class PlayerActionFunction extends AbstractRecord implements ValueMapper {

    protected final SerializableHolder holder;

    PlayerActionFunction(SerializableHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public Object apply(Object object) {
        this.apply((DatabaseSession) object);
        return UnitObject.INSTANCE;
    }

    public final void apply(@NotNull DatabaseSession session) {
        session.updatePlayer(
            ((PlayerRecord) this.holder.value).getName(), 
            ((PlayerRecord) this.holder.value).getUuid(), 
            ((PlayerRecord) this.holder.value).getIp(), 
            false
        );
    }
}
