/*
 * Maps BAN to 1 and MUTE to 2 by ordinal; every other PunishmentKind stays at 0, the array's
 * default.
 */
package welsara;

// Ordinal lookup table for switches over PunishmentKind.
final class PunishmentKindOrdinals {
    protected static final int[] $SwitchMap$welsara$PunishmentKind = new int[PunishmentKind.values().length];

    static {
        $SwitchMap$welsara$PunishmentKind[PunishmentKind.BAN.ordinal()] = 1;
        $SwitchMap$welsara$PunishmentKind[PunishmentKind.MUTE.ordinal()] = 2;
    }
}
