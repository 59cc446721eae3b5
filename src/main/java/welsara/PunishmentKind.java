package welsara;

import java.util.Locale;

// The kind of a punishment record: ban, mute, warning, kick, or the history of them all.
enum PunishmentKind {
    BAN,
    MUTE,
    WARN,
    KICK,
    HISTORY;

    // Every kind, in declaration order; a legacy table stores a kind as an index into this array.
    public static PunishmentKind[] all() {
        return values();
    }

    // The kind as it appears in permission names, as PunishmentNotifier.hasViewPermission builds them.
    public final String getId() {
        return this.name().toLowerCase(Locale.ENGLISH);
    }

    public final String getLabel() {
        return this.name();
    }
}
