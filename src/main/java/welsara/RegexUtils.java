package welsara;

import org.jetbrains.annotations.NotNull;

final class RegexUtils {
    public static final String replaceMatches(@NotNull Regex regex, @NotNull CharSequence input, @NotNull String replacement) {
        String originalMatcher = regex.getPattern().matcher(input).replaceAll(replacement);
        Preconditions.checkNotNullWithMessage(originalMatcher, strings[0]);
        return originalMatcher;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -778369564)};
    }

    private static String[] strings;

    static {
        initStrings();
    }
}
