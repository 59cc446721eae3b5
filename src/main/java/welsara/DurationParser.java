package welsara;

// Reads a span written as a number and a unit word (as DurationFormat writes one part) as milliseconds.
final class DurationParser {
    public static final DurationParser INSTANCE = new DurationParser();
    private static final long[] UNIT_MILLIS = new long[]{86400000L, 3600000L, 60000L, 1000L};
    // The unit words are among the plug-in's hidden texts, as in DurationFormat: they stay empty.
    private static final String[] UNIT_LABELS = new String[]{"", "", "", ""};

    public final double invalidValue() {
        return -1.0D;
    }

    // The span in milliseconds, or invalid when the text is no number followed by a unit word.
    public final double parse(String text, double invalid) {
        String trimmed = text.trim();
        int end = 0;
        while (end < trimmed.length() && (Character.isDigit(trimmed.charAt(end)) || trimmed.charAt(end) == '.')) {
            end++;
        }
        double amount;
        try {
            amount = Double.parseDouble(trimmed.substring(0, end));
        } catch (NumberFormatException e) {
            return invalid;
        }
        String unit = trimmed.substring(end).trim();
        for (int index = 0; index < UNIT_LABELS.length; index++) {
            if (UNIT_LABELS[index].equalsIgnoreCase(unit)) {
                return amount * UNIT_MILLIS[index];
            }
        }
        return invalid;
    }

    private DurationParser() {
    }
}
