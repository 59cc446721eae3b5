/*
 * Maps BAN, MUTE, WARN and KICK to 1 through 4 by ordinal. Each assignment sits in its own try
 * block, so a NoSuchFieldError on one kind leaves the others set. Any kind not listed or skipped
 * keeps the array default of 0.
 */
package welsara;

// Ordinal lookup table for switches over PunishmentKind; constants missing at runtime are skipped.
class SafePunishmentKindOrdinals {
    protected static final int[] $SwitchMap$welsara$PunishmentKind = new int[PunishmentKind.values().length];

    static {
        try {
            $SwitchMap$welsara$PunishmentKind[PunishmentKind.BAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$welsara$PunishmentKind[PunishmentKind.MUTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$welsara$PunishmentKind[PunishmentKind.WARN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$welsara$PunishmentKind[PunishmentKind.KICK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
