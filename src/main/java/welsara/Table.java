package welsara;

// The plug-in's tables; toString() is a table's name in SQL text, with the configured table prefix.
enum Table {
    BANS(PunishmentKind.BAN, true),
    MUTES(PunishmentKind.MUTE, true),
    WARNINGS(PunishmentKind.WARN, true),
    KICKS(PunishmentKind.KICK, true),
    HISTORY(PunishmentKind.HISTORY, false),
    SYNC(null, false),
    CONFIG(null, false),
    SERVERS(null, false),
    ALLOWED(null, false),
    USERS(null, false);

    // The name that follows the table prefix; no text is kept for it, so it is empty.
    private final String table = "";
    private final PunishmentKind kind;
    private final boolean punishment;

    Table(PunishmentKind kind, boolean punishment) {
        this.kind = kind;
        this.punishment = punishment;
    }

    public static Table[] all() {
        return values();
    }

    // The kind of the records in this table, or null for a table that holds no punishments.
    public final PunishmentKind getKind() {
        return this.kind;
    }

    // The four tables of punishments, which carry the punishment columns and indexes.
    public final boolean isPunishment() {
        return this.punishment;
    }

    // Default-argument bridge: bit 1 of the mask gives the prefix its default, the configured table prefix.
    public static String tableName(Table type, String prefix, int mask, Object marker) {
        if ((mask & 1) != 0) {
            prefix = ((ErrorHandler) Platform.INSTANCE.getPlugin().getService(ErrorHandler.class)).getConfig().getTablePrefix();
        }
        return prefix + type.table;
    }

    @Override
    public String toString() {
        return tableName(this, null, 1, null);
    }
}
