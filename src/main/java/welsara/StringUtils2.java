package welsara;

final class StringUtils2 extends BaseUtils {
    public static final boolean equals(String first, String second, boolean ignoreCase) {
        if (first == null) {
            return second == null;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }

    // Bit 2 of the mask leaves ignoreCase at its default, false.
    public static final boolean startsWith(CharSequence text, CharSequence prefix, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return text.length() >= prefix.length() && text.toString().regionMatches(ignoreCase, 0, prefix.toString(), 0, prefix.length());
    }

    public static final boolean startsWith(CharSequence text, char prefix, boolean ignoreCase, int mask, Object marker) {
        return startsWith(text, String.valueOf(prefix), ignoreCase, mask, marker);
    }

    // Bit 2 of the mask leaves ignoreCase at its default, false.
    public static final boolean contains(CharSequence text, CharSequence part, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        String whole = text.toString();
        String sought = part.toString();
        return ignoreCase ? whole.toLowerCase().contains(sought.toLowerCase()) : whole.contains(sought);
    }

    public static final boolean contains(CharSequence text, char part, boolean ignoreCase, int mask, Object marker) {
        return contains(text, String.valueOf(part), ignoreCase, mask, marker);
    }

    public static final Integer toIntOrNull(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
