package welsara;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

final class AuthFlowFunction extends AbstractRecord implements ValueMapper {

    protected final LoginGuard guard;
    protected final Player player;
    protected final String uuid;
    protected final String ip;
    protected final ErrorHandler errorHandler;
    protected final PunishmentNotifier notifier;
    protected final String name;
    protected final BooleanFlag kicked;
    protected final SqlDatabase database;
    private static String[] messages;

    static {
        initStrings();
    }

    AuthFlowFunction(
        LoginGuard guard,
        Player player,
        String uuid,
        String ip,
        ErrorHandler errorHandler,
        PunishmentNotifier notifier,
        String name,
        BooleanFlag kicked,
        SqlDatabase database
    ) {
        super(1);
        this.guard = guard;
        this.player = player;
        this.uuid = uuid;
        this.ip = ip;
        this.errorHandler = errorHandler;
        this.notifier = notifier;
        this.name = name;
        this.kicked = kicked;
        this.database = database;
    }

    private static final void initStrings() {
        messages = new String[]{StringDecoder.decode("", 1385765892),
                StringDecoder.decode("", 1849739558),
                StringDecoder.decode("", 861142174), StringDecoder.decode("", 416447295),
                StringDecoder.decode("", -714344234), StringDecoder.decode("", 1859132581),
                StringDecoder.decode("", 1301841109), StringDecoder.decode("", -1092920679)};
    }

    public final void apply(@NotNull DatabaseSession dbSession) {
        Sender sender = dbSession.getPlugin().getOrCreateSender(this.player);
        // 56 is the mask of defaulted arguments
        Punishment punishment = DatabaseSession.findPunishment(
            dbSession,
            this.uuid,
            this.ip,
            PunishmentKind.BAN,
            null,
            false,
            false,
            56,
            null
        );
        if (this.errorHandler.isLevelEnabled((byte) 4)) {
            this.errorHandler.debugLog(messages[0] + punishment + messages[1] + (punishment != null) + ')');
        }
        if (punishment != null) {
            if (this.notifier.processPendingRemoval(dbSession, punishment, this.name)) {
                return;
            }
            Preconditions.checkNotNullWithMessage(sender, messages[2]);
            Preconditions.checkNotNullWithMessage(this.notifier, messages[3]);
            Preconditions.checkNotNullWithMessage(this.errorHandler, messages[4]);
            LoginGuard.applyPunishment(this.guard, sender, this.uuid, this.name, this.ip, punishment, this.notifier, this.errorHandler, dbSession);
            this.kicked.value = true;
        }
        if (!this.kicked.value) {
            Punishment fallback = this.notifier.findPunishment(dbSession, this.name, this.uuid, this.database.describe(), PunishmentKind.BAN);
            if (fallback != null) {
                Preconditions.checkNotNullWithMessage(sender, messages[5]);
                Preconditions.checkNotNullWithMessage(this.notifier, messages[6]);
                Preconditions.checkNotNullWithMessage(this.errorHandler, messages[7]);
                LoginGuard.applyPunishment(this.guard, sender, this.uuid, this.name, this.ip, fallback, this.notifier, this.errorHandler, dbSession);
                this.kicked.value = true;
            }
        }
    }

    @Override
    public Object apply(Object object) {
        this.apply((DatabaseSession) object);
        return UnitObject.INSTANCE;
    }
}
