package welsara;

final class StringFunctions extends BaseUtils {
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
    public static final boolean endsWith(CharSequence text, CharSequence suffix, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return text.length() >= suffix.length() && text.toString().regionMatches(ignoreCase, text.length() - suffix.length(), suffix.toString(), 0, suffix.length());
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

    // Bit 2 of the mask starts at the last character, bit 4 leaves ignoreCase at its default, false.
    public static final int lastIndexOf(CharSequence text, char part, int startIndex, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            startIndex = text.length() - 1;
        }
        if ((mask & 4) == 0 && ignoreCase) {
            return Math.max(text.toString().lastIndexOf(Character.toLowerCase(part), startIndex), text.toString().lastIndexOf(Character.toUpperCase(part), startIndex));
        }
        return text.toString().lastIndexOf(part, startIndex);
    }

    public static final Integer toIntOrNull(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static final Character getOrNull(CharSequence text, int index) {
        return index >= 0 && index < text.length() ? Character.valueOf(text.charAt(index)) : null;
    }

    public static final boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static final boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    // Bit 4 of the mask leaves ignoreCase at its default, false.
    public static final String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        if (!ignoreCase) {
            return text.replace(oldValue, newValue);
        }
        return java.util.regex.Pattern.compile(oldValue, java.util.regex.Pattern.LITERAL | java.util.regex.Pattern.CASE_INSENSITIVE)
                .matcher(text).replaceAll(java.util.regex.Matcher.quoteReplacement(newValue));
    }

    // The text without its last count characters.
    public static final String dropLast(String text, int count) {
        return text.substring(0, Math.max(0, text.length() - count));
    }

    // The text after the first delimiter; bit 2 of the mask makes the text itself the value when the delimiter is missing.
    public static final String substringAfter(String text, String delimiter, String missing, int mask, Object marker) {
        if ((mask & 2) != 0) {
            missing = text;
        }
        int index = text.indexOf(delimiter);
        return index == -1 ? missing : text.substring(index + delimiter.length());
    }
}
