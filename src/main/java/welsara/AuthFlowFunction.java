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
        DatabaseSession current = dbSession;
        Sender sender = dbSession.getPlugin().getOrCreateSender(this.player);
        // 56 is the mask of defaulted arguments
        Punishment punishment = DatabaseSession.findPunishment$default(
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
            if (this.notifier.processPendingRemoval(current, punishment, this.name)) {
                return;
            }
            LoginGuard guard = this.guard;
            Preconditions.checkNotNullWithMessage(sender, messages[2]);
            String uuid = this.uuid;
            String name = this.name;
            String ip = this.ip;
            PunishmentNotifier notifier = this.notifier;
            Preconditions.checkNotNullWithMessage(notifier, messages[3]);
            ErrorHandler errorHandler = this.errorHandler;
            Preconditions.checkNotNullWithMessage(errorHandler, messages[4]);
            LoginGuard.applyPunishment(guard, sender, uuid, name, ip, punishment, notifier, errorHandler, current);
            this.kicked.value = true;
        }
        if (!this.kicked.value) {
            Punishment fallback = this.notifier.findPunishment(current, this.name, this.uuid, this.database.describe(), PunishmentKind.BAN);
            if (fallback != null) {
                LoginGuard guard = this.guard;
                Preconditions.checkNotNullWithMessage(sender, messages[5]);
                String uuid = this.uuid;
                String name = this.name;
                String ip = this.ip;
                PunishmentNotifier notifier = this.notifier;
                Preconditions.checkNotNullWithMessage(notifier, messages[6]);
                ErrorHandler errorHandler = this.errorHandler;
                Preconditions.checkNotNullWithMessage(errorHandler, messages[7]);
                LoginGuard.applyPunishment(guard, sender, uuid, name, ip, fallback, notifier, errorHandler, current);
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
