package welsara;

// Ordinal lookup table for switches over PunishmentType2; constants missing at runtime are skipped.
class SafePunishTypeOrdinals {
    protected static final int[] $SwitchMap$welsara$PunishmentType2 = new int[PunishmentType2.values().length];

    static {
        try {
            $SwitchMap$welsara$PunishmentType2[PunishmentType2.BAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$welsara$PunishmentType2[PunishmentType2.MUTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$welsara$PunishmentType2[PunishmentType2.WARN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$welsara$PunishmentType2[PunishmentType2.KICK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
