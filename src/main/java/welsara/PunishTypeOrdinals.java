package welsara;

// Ordinal lookup table for switches over PunishmentType2.
final class PunishTypeOrdinals {
    protected static final int[] $SwitchMap$welsara$PunishmentType2 = new int[PunishmentType2.values().length];

    static {
        $SwitchMap$welsara$PunishmentType2[PunishmentType2.BAN.ordinal()] = 1;
        $SwitchMap$welsara$PunishmentType2[PunishmentType2.MUTE.ordinal()] = 2;
    }
}
