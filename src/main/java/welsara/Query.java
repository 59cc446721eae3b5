/*
 * Builds strings by joining a base text and a segment. Each append method first rejects empty
 * parts, may then check the segment's characters, and finally expands placeholders in the base
 * text only before joining with separators from the strings table. resolvePlaceholders reads the
 * storage type from the ErrorHandler config and colours from PunishmentNotifier through Platform's
 * plugin services, so those services must be available whenever the text contains '{'. A Query
 * wraps a raw value. Its CharSequence, equals and hashCode methods use that raw value, while
 * toString returns the resolved form.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps a string and extends it with validated segments.
 */
public final class Query implements CharSequence {
    private final String value;

    /**
     * Both parts must be non-empty, otherwise IllegalArgumentException is thrown. A null text
     * fails earlier, with NullPointerException on length(). The segment gets no character check
     * and is appended verbatim, and only text has its placeholders resolved.
     */
    public static final String appendSegment(String text, @NotNull CharSequence segment) {
        CharSequence[] segArr = {text, segment};
        for (CharSequence part : segArr) {
            if (part.length() <= 0) {
                throw new IllegalArgumentException(strings[22].toString());
            }
        }
        return identity(resolvePlaceholders(text) + strings[23] + segment);
    }

    public final String getValue() {
        return value;
    }

    /**
     * After the emptiness check, rhs must contain none of the characters checkNoSeparators
     * rejects. rhs is then enclosed between table entries 37 and 38.
     */
    public static final String appendPair(String text, @NotNull CharSequence rhs) {
        CharSequence[] rhsArr = {text, rhs};
        for (CharSequence part : rhsArr) {
            if (part.length() <= 0) {
                throw new IllegalArgumentException(strings[36].toString());
            }
        }
        checkNoSeparators(text, rhs);
        return identity(resolvePlaceholders(text) + strings[37] + rhs + strings[38]);
    }

    /**
     * Unlike the other append methods, this one requires the segment to contain '=', e.g. "a=b"
     * passes and "ab" throws.
     */
    public static final String appendAssignment(String text, @NotNull CharSequence assignment) {
        CharSequence[] assignArr = {text, assignment};
        for (CharSequence part : assignArr) {
            if (part.length() <= 0) {
                throw new IllegalArgumentException(strings[30].toString());
            }
        }
        checkHasEquals(text, assignment);
        return identity(resolvePlaceholders(text) + strings[31] + assignment);
    }

    /**
     * The segment must contain at least one space, e.g. "a b" passes and "ab" throws.
     */
    public static final String appendWithSpace(String text, @NotNull CharSequence next) {
        CharSequence[] nextArr = {text, next};
        for (CharSequence part : nextArr) {
            if (part.length() <= 0) {
                throw new IllegalArgumentException(strings[32].toString());
            }
        }
        checkHasSpace(text, next);
        return identity(resolvePlaceholders(text) + strings[33] + next);
    }

    /**
     * Only text is checked for emptiness. The number is joined through its string form, so 5
     * becomes "5".
     */
    public static final String appendNumber(String text, @NotNull Number value) {
        CharSequence[] valueArr = {text};
        for (CharSequence part : valueArr) {
            if (part.length() <= 0) {
                throw new IllegalArgumentException(strings[42].toString());
            }
        }
        return identity(resolvePlaceholders(text) + strings[43] + value);
    }

    /**
     * Same shape as appendSegment, but joined with table entry 21 and throwing with entry 20.
     */
    public static final String appendPart(String text, @NotNull CharSequence tail) {
        CharSequence[] tailArr = {text, tail};
        for (CharSequence part : tailArr) {
            if (part.length() <= 0) {
                throw new IllegalArgumentException(strings[20].toString());
            }
        }
        return identity(resolvePlaceholders(text) + strings[21] + tail);
    }

    /**
     * Same checks as appendPair, but the segment is enclosed between entries 25 and 26.
     */
    public static final String appendDelimited(String text, @NotNull CharSequence tail) {
        CharSequence[] tailArr = {text, tail};
        for (CharSequence part : tailArr) {
            if (part.length() <= 0) {
                throw new IllegalArgumentException(strings[24].toString());
            }
        }
        checkNoSeparators(text, tail);
        return identity(resolvePlaceholders(text) + strings[25] + tail + strings[26]);
    }

    /**
     * Applies the separator check like appendPair, but adds no closing string after the segment.
     */
    public static final String appendValidated(String text, @NotNull CharSequence inside) {
        CharSequence[] insideArr = {text, inside};
        for (CharSequence part : insideArr) {
            if (part.length() <= 0) {
                throw new IllegalArgumentException(strings[34].toString());
            }
        }
        checkNoSeparators(text, inside);
        return identity(resolvePlaceholders(text) + strings[35] + inside);
    }

    /**
     * Indexes the raw value, so placeholders count as their unexpanded characters.
     */
    @Override
    public final char charAt(int index) {
        return charAtValue(index);
    }

    /**
     * Raw length, which can differ from toString().length() once placeholders are expanded.
     */
    @Override
    public final int length() {
        return valueLength();
    }

    @Override
    public CharSequence subSequence(int startIndex, int endIndex) {
        return subSequenceOf(value, startIndex, endIndex);
    }

    /**
     * Returns the resolved text, so it may be longer or shorter than length() reports.
     */
    @Override
    public String toString() {
        return resolvePlaceholders(value);
    }

    /**
     * Only another Query with an equal raw value matches, so a plain String with the same
     * characters is not equal.
     */
    @Override
    public boolean equals(Object other) {
        return valueEquals(value, other);
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0, matching the null-tolerant equality check in equals.
        return hashOf(value);
    }

    /**
     * Instances are created only through of.
     */
    private Query(String value) {
        this.value = value;
    }

    /**
     * Substitutes the known placeholders when the text contains '{'.
     */
    public static String resolvePlaceholders(String source) {
        // Text without '{' is returned unchanged, and the platform services are not touched.
        // Otherwise four placeholders are replaced in sequence, each format call working on the
        // previous result. The first two use entries 0 and 1, or entries 3 and 4 when the storage
        // type equals entry 2. The third uses entry 9, or entry 10 when the storage type equals
        // entry 8. The fourth becomes the accent colour, '?' and the text colour joined together.
        String text = source;
        if (StringFunctions.contains(text, '{', false, 2, null)) {
            ErrorHandler errorHandler = (ErrorHandler) Platform.INSTANCE.getPlugin().getService(ErrorHandler.class);
            PunishmentNotifier notifier = (PunishmentNotifier) Platform.INSTANCE.getPlugin().getService(PunishmentNotifier.class);
            String storageType = errorHandler.getConfig().getStorageType();
            String firstReplacement = strings[0];
            String secondReplacement = strings[1];
            if (Preconditions.equal(storageType, strings[2])) {
                firstReplacement = strings[3];
                secondReplacement = strings[4];
            }
            String withFirst = TextUtil.format(text, strings[5], firstReplacement);
            String withSecond = TextUtil.format(withFirst, strings[6], secondReplacement);
            String withThird = TextUtil.format(withSecond, strings[7], !Preconditions.equal(storageType, strings[8]) ? strings[9] : strings[10]);
            text = TextUtil.format(withThird, strings[11], new StringBuilder().append(notifier.accentColor).append(
                    '?').append(notifier.textColor).toString());
        }
        return text;
    }

    public static final Query of(String value) {
        return new Query(value);
    }

    /**
     * Returns its argument unchanged, so each append method's result is exactly the concatenation.
     */
    public static String identity(@NotNull String text) {
        return text;
    }

    public static int lengthOf(String text) {
        return text.length();
    }

    public static int hashOf(String text) {
        // Null-tolerant, giving 0 for null.
        return text != null ? text.hashCode() : 0;
    }

    public static char charAtIndex(String text, int index) {
        return text.charAt(index);
    }

    public char charAtValue(int index) {
        return charAtIndex(value, index);
    }

    public static CharSequence subSequenceOf(String text, int startIndex, int endIndex) {
        return text.subSequence(startIndex, endIndex);
    }

    public int valueLength() {
        return lengthOf(value);
    }

    /**
     * Relies on Preconditions.equal to compare the two raw values.
     */
    public static boolean valueEquals(String text, Object other) {
        return other instanceof Query && Preconditions.equal(text, ((Query) other).getValue());
    }

    /**
     * Rejects a name that contains a space, '=', '>', '<' or ','.
     */
    public static final void checkNoSeparators(String text, @NotNull CharSequence name) {
        // Any one of the five characters is enough to reject, e.g. "a,b" throws while "ab" passes.
        boolean valid = !StringFunctions.contains(name, ' ', false, 2, null) && !StringFunctions.contains(name, '=', false, 2, null)
                && !StringFunctions.contains(name, '>', false, 2, null) && !StringFunctions.contains(name, '<', false, 2, null)
                && !StringFunctions.contains(name, ',', false, 2, null);
        if (!valid) {
            throw new IllegalArgumentException(strings[45].toString());
        }
    }

    /**
     * Requires the segment to contain '='.
     */
    public static final void checkHasEquals(String text, @NotNull CharSequence assignment) {
        // Only the presence of '=' is checked, not its position, so "=" alone passes.
        boolean hasEquals = StringFunctions.contains(assignment, '=', false, 2, null);
        if (!hasEquals) {
            throw new IllegalArgumentException(strings[48].toString());
        }
    }

    /**
     * Requires the segment to contain a space.
     */
    public static final void checkHasSpace(String text, @NotNull CharSequence next) {
        // Any single space satisfies the check, including a leading or trailing one.
        boolean hasSpace = StringFunctions.contains(next, ' ', false, 2, null);
        if (!hasSpace) {
            throw new IllegalArgumentException(strings[47].toString());
        }
    }

    /**
     * Message, separator and placeholder strings, all addressed by fixed index in the methods
     * above.
     */
    private static String[] strings;

    static {
        loadStrings();
    }

    private static final void loadStrings() {
        strings = new String[]{StringPool.get("",
                2012796337), StringPool.get("",
                1194614208), StringPool.get("",
                -1195309818), StringPool.get("",
                1086603490), StringPool.get("",
                -2116237171), StringPool.get("",
                -259255063), StringPool.get("",
                -987064453), StringPool.get("",
                623586456), StringPool.get("",
                372773520), StringPool.get("",
                532614364), StringPool.get("",
                -876600448), StringPool.get("",
                -22878690), StringPool.get("",
                105616191), StringPool.get("",
                -393765892), StringPool.get("",
                1766722915), StringPool.get("",
                1680260066), StringPool.get("",
                1445370154), StringPool.get("",
                -790781307), StringPool.get("",
                -755855999), StringPool.get("",
                1176650623), StringPool.get("",
                1390834797), StringPool.get("",
                -1343513710), StringPool.get("",
                1316740990), StringPool.get("",
                -1886249820), StringPool.get("",
                -1651536033), StringPool.get("",
                1198652581), StringPool.get("",
                -1087422878), StringPool.get("",
                -632702554), StringPool.get("",
                2046679987), StringPool.get("",
                -1234862644), StringPool.get("",
                -1570630573), StringPool.get("",
                1427822353), StringPool.get("",
                -1608415029), StringPool.get("",
                -993976184), StringPool.get("",
                1234366689), StringPool.get("",
                1900821725), StringPool.get("",
                -1223749463), StringPool.get("",
                458889082), StringPool.get("",
                -1178860783), StringPool.get("",
                350649887), StringPool.get("",
                287611540), StringPool.get("",
                -2103140490), StringPool.get("",
                -1128847253), StringPool.get("",
                -2018446990), StringPool.get("",
                -88156896), StringPool.get("",
                1996294317), StringPool.get("",
                914411381), StringPool.get("",
                1800839246), StringPool.get("",
                2142207385)};
    }
}
