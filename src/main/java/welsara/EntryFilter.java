package welsara;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class EntryFilter extends AbstractRecord implements ValueMapper {

    protected final String uuid;
    protected final String name;

    public EntryFilter(String uuid, String name) {
        super(1);
        this.uuid = uuid;
        this.name = name;
    }

    public final boolean matches(@NotNull Map.Entry entry) {
        if (this.uuid == null || !Preconditions.equal(this.uuid, ((Punishment) entry.getValue()).getUuid())) {
            if (this.name != null) {
                return (this.name.length() > 0) && Preconditions.equal(this.name, ((Punishment) entry.getValue()).getName());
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
