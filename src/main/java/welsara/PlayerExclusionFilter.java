package welsara;

import java.util.Set;

import org.bukkit.entity.Player;

final class PlayerExclusionFilter extends AbstractRecord implements ValueMapper {

    protected final Sender sender;
    protected final Set excluded;
    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 861628760), StringDecoder.decode("", 1477825991)};
    }

    PlayerExclusionFilter(Sender sender, Set excluded) {
        super(1);
        this.sender = sender;
        this.excluded = excluded;
    }

    @Override
    public Object apply(Object object) {
        return this.matches((Player) object);
    }

    public final boolean matches(Player player) {
        Preconditions.checkNotNullWithMessage(this.sender, strings[0]);
        if (player != this.sender.getSender()) {
            Preconditions.checkNotNullWithMessage(player, strings[1]);
            if (this.excluded.contains(player.getUniqueId())) {
                return true;
            }
        }
        return false;
    }
}
