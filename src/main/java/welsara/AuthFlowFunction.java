package welsara;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

final class AuthFlowFunction extends AbstractRecord implements ValueMapper {

    protected final LoginGuard handler;
    protected final Player player;
    protected final String username;
    protected final String realm;
    protected final ErrorHandler lock;
    protected final PunishmentNotifier store;
    protected final String address;
    protected final BooleanFlag state;
    protected final SqlDatabase session;
    private static String[] messages;

    static {
        initStrings();
    }

    AuthFlowFunction(
        LoginGuard handler,
        Player player,
        String username,
        String realm,
        ErrorHandler lock,
        PunishmentNotifier store,
        String address,
        BooleanFlag state,
        SqlDatabase session
    ) {
        super(1);
        this.handler = handler;
        this.player = player;
        this.username = username;
        this.realm = realm;
        this.lock = lock;
        this.store = store;
        this.address = address;
        this.state = state;
        this.session = session;
    }

    private static final void initStrings() {
        messages = new String[]{StringDecoder.decode("", 1385765892),
                StringDecoder.decode("", 1849739558),
                StringDecoder.decode("", 861142174), StringDecoder.decode("", 416447295),
                StringDecoder.decode("", -714344234), StringDecoder.decode("", 1859132581),
                StringDecoder.decode("", 1301841109), StringDecoder.decode("", -1092920679)};
    }

    public final void apply(@NotNull DatabaseSession dbSession) {
        DatabaseSession current = dbSession;
        CommandSender2 sender = dbSession.getPlugin().getOrCreateSender(this.player);
        // 56 is the mask of defaulted arguments
        Punishment punishment = DatabaseSession.findPunishment$default(
            dbSession,
            this.username,
            this.realm,
            PunishmentKind.BAN,
            null,
            false,
            false,
            56,
            null
        );
        if (this.lock.isLevelEnabled((byte) 4)) {
            this.lock.debugLog((Object) (messages[0] + punishment + messages[1] + (punishment != null) + ')'));
        }
        if (punishment != null) {
            if (this.store.processPendingRemoval(current, punishment, this.address)) {
                return;
            }
            LoginGuard handler = this.handler;
            Preconditions.checkNotNullWithMessage(sender, messages[2]);
            String username = this.username;
            String address = this.address;
            String realm = this.realm;
            PunishmentNotifier store = this.store;
            Preconditions.checkNotNullWithMessage(store, messages[3]);
            ErrorHandler lock = this.lock;
            Preconditions.checkNotNullWithMessage(lock, messages[4]);
            LoginGuard.applyPunishment(handler, sender, username, address, realm, punishment, store, lock, current);
            this.state.value = true;
        }
        if (!this.state.value) {
            Punishment fallback = this.store.findPunishment(current, this.address, this.username, this.session.describe(), PunishmentKind.BAN);
            if (fallback != null) {
                LoginGuard handler = this.handler;
                Preconditions.checkNotNullWithMessage(sender, messages[5]);
                String username = this.username;
                String address = this.address;
                String realm = this.realm;
                PunishmentNotifier store = this.store;
                Preconditions.checkNotNullWithMessage(store, messages[6]);
                ErrorHandler lock = this.lock;
                Preconditions.checkNotNullWithMessage(lock, messages[7]);
                LoginGuard.applyPunishment(handler, sender, username, address, realm, fallback, store, lock, current);
                this.state.value = true;
            }
        }
    }

    @Override
    public Object apply(Object object) {
        this.apply((DatabaseSession) object);
        return UnitObject.INSTANCE;
    }
}
