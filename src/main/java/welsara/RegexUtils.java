package welsara;

import org.jetbrains.annotations.NotNull;

final class RegexUtils {
    public static final String replaceMatches(@NotNull Regex regex, @NotNull CharSequence input, @NotNull String replacement) {
        String result = regex.getPattern().matcher(input).replaceAll(replacement);
        Preconditions.checkNotNullWithMessage(result, strings[0]);
        return result;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -778369564)};
    }

    private static String[] strings;

    static {
        initStrings();
    }
}
