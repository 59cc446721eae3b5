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
}
