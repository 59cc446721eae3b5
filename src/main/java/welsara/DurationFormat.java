package welsara;

// Styles of duration text; format writes a span of milliseconds as days, hours, minutes and seconds.
enum DurationFormat {
    STANDARD,
    DURATION;

    private static final long[] UNIT_MILLIS = new long[]{86400000L, 3600000L, 60000L, 1000L};
    // The unit words are among the plug-in's hidden texts: they stay empty.
    private static final String[] UNIT_LABELS = new String[]{"", "", "", ""};

    public final String format(long millis) {
        return format(this, millis, false, 0, null);
    }

    // Default-argument bridge: bit 2 of the mask gives the flag its default, false. No caller sets the flag, and the
    // text is the same either way.
    public static String format(DurationFormat style, long millis, boolean flag, int mask, Object marker) {
        StringBuilder text = new StringBuilder();
        long rest = Math.max(0L, millis);
        for (int unit = 0; unit < UNIT_MILLIS.length; unit++) {
            long count = rest / UNIT_MILLIS[unit];
            rest -= count * UNIT_MILLIS[unit];
            if (count > 0L) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(count).append(UNIT_LABELS[unit]);
            }
        }
        if (text.length() == 0) {
            text.append(0).append(UNIT_LABELS[UNIT_LABELS.length - 1]);
        }
        return text.toString();
    }
}
