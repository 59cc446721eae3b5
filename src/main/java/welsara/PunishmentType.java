package welsara;

// The plug-in's tables; toString() is a table's name in SQL text, with the configured table prefix.
enum PunishmentType {
    BANS(PunishmentType2.BAN, true),
    MUTES(PunishmentType2.MUTE, true),
    WARNINGS(PunishmentType2.WARN, true),
    KICKS(PunishmentType2.KICK, true),
    HISTORY(PunishmentType2.HISTORY, false),
    SYNC(null, false),
    CONFIG(null, false),
    SERVERS(null, false),
    ALLOWED(null, false),
    USERS(null, false);

    // The table's own name is one of the plug-in's hidden texts, and the first commit keeps no text for this type: it stays empty.
    private final String table = "";
    private final PunishmentType2 kind;
    private final boolean punishment;

    PunishmentType(PunishmentType2 kind, boolean punishment) {
        this.kind = kind;
        this.punishment = punishment;
    }

    public static PunishmentType[] all() {
        return values();
    }

    // The kind of the records in this table, or null for a table that holds no punishments.
    public final PunishmentType2 getTable() {
        return this.kind;
    }

    // The four tables of punishments, which carry the punishment columns and indexes.
    public final boolean isPunishment() {
        return this.punishment;
    }

    // Default-argument bridge: bit 1 of the mask gives the prefix its default, the configured table prefix.
    public static String tableName(PunishmentType type, String prefix, int mask, Object marker) {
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
