package welsara;

import java.util.Set;

import org.bukkit.entity.Player;

final class PlayerExclusionFilter extends AbstractRecord implements ValueMapper {

    protected final Sender data;
    protected final Set excluded;
    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 861628760), StringDecoder.decode("", 1477825991)};
    }

    PlayerExclusionFilter(Sender data, Set excluded) {
        super(1);
        this.data = data;
        this.excluded = excluded;
    }

    @Override
    public Object apply(Object object) {
        return this.matches((Player) object);
    }

    public final boolean matches(Player player) {
        Sender data = this.data;
        Preconditions.checkNotNullWithMessage(data, strings[0]);
        if (player != data.getSender()) {
            Set excluded = this.excluded;
            Preconditions.checkNotNullWithMessage(player, strings[1]);
            if (excluded.contains(player.getUniqueId())) {
                return true;
            }
        }
        return false;
    }
}
