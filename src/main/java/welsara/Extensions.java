/*
 * Static helpers that turn an argument array into a lowercase list or into parsed numbers, and
 * pass a Triple's three values to a ValueMapper. The strings table is filled once by the static
 * initializer before any method can run, and toLowerCaseList uses its entries as messages for its
 * null checks. The number readers return null or the caller's default, rather than throwing, when
 * the index is missing or the text does not parse.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Static helpers for reading arguments and writing triplets.
 */
final class Extensions {
    /**
     * An empty array yields CollectionUtils.emptyList() instead of a new list. Each entry is
     * lowercased with Locale.ENGLISH, so the result does not depend on the default locale. A null
     * entry throws NullPointerException.
     */
    public static final List<String> toLowerCaseList(@NotNull String[] args) {
        List<String> lowered;
        if (args.length == 0) {
            lowered = CollectionUtils.emptyList();
        } else {
            Collection<String> destination = new ArrayList<>(args.length);
            for (String entry : args) {
                Locale locale = Locale.ENGLISH;
                Preconditions.checkNotNullWithMessage(locale, strings[0]);
                if (entry == null) {
                    throw new NullPointerException(strings[1]);
                }
                String str = entry.toLowerCase(locale);
                Preconditions.checkNotNullWithMessage(str, strings[2]);
                destination.add(str);
            }
            lowered = (List<String>) destination;
        }
        return lowered;
    }

    /**
     * Passes left, middle and right to the mapper in that order.
     */
    public static final void writeTriple(@NotNull Triple source, @NotNull ValueMapper target) {
        target.apply(source.getLeft());
        target.apply(source.getMiddle());
        target.apply(source.getRight());
    }

    /**
     * A missing index or unparseable text both give null, e.g. {"5"} at index 1 gives null.
     */
    public static final Integer getIntegerArg(@NotNull String[] args, int index) {
        String it = (String) ArrayUtils.getOrNull(args, index);
        return it != null ? StringFunctions.toIntOrNull(it) : null;
    }

    /**
     * For example, ({"x"}, 0, 3) returns 3 because "x" does not parse.
     */
    public static final int getIntArg(@NotNull String[] args, int index, int defaultValue) {
        Integer value = Extensions.getIntegerArg(args, index);
        return value == null ? defaultValue : value;
    }

    /**
     * Both a missing index and a null parse result fall back to defaultValue.
     */
    public static final double getDoubleArg(@NotNull String[] args, int index, double defaultValue) {
        String it = (String) ArrayUtils.getOrNull(args, index);
        if (it != null) {
            Double parsed = DoubleParser.parseDouble(it);
            return parsed != null ? parsed : defaultValue;
        }
        return defaultValue;
    }

    private static String[] strings;

    static {
        loadStrings();
    }

    private static final void loadStrings() {
        strings = new String[]{StringPool.get("", 1048421282),
                StringPool.get("", 1763705199), StringPool.get("", -1009237013)};
    }
}
