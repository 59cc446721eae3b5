package welsara;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class EntryFilter extends AbstractRecord implements ValueMapper {

    protected final String name;
    protected final String uuid;

    public EntryFilter(String name, String uuid) {
        super(1);
        this.name = name;
        this.uuid = uuid;
    }

    public final boolean matches(@NotNull Map.Entry entry) {
        if (this.name == null || !Preconditions.equal((Object) this.name, (Object) ((Punishment) entry.getValue()).getUuid())) {
            if (this.uuid != null) {
                CharSequence value = (CharSequence) this.uuid;
                return (value.length() > 0) && Preconditions.equal((Object) this.uuid, (Object) ((Punishment) entry.getValue()).getName());
            }
            return false;
        }
        return true;
    }

    @Override
    public Object apply(Object object) {
        return this.matches((Map.Entry) object);
    }
}
