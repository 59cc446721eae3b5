package welsara;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public final class Regex implements Serializable
{
    private final Pattern pattern;
    protected static final PrivateCtorHolder Companion;
    private static String[] strings;
    
    public final Pattern getPattern() {
        return this.pattern;
    }
    
    public Regex(@NotNull final Pattern pattern) {
        Preconditions.requireNonNull(pattern, Regex.strings[24]);
        this.pattern = pattern;
    }
    
    public Regex(@NotNull final String regex) {
        this(compileChecked(regex));
    }
    
    public final String replaceFirst(@NotNull final CharSequence value, @NotNull final String replacement) {
        Preconditions.requireNonNull(value, Regex.strings[17]);
        Preconditions.requireNonNull(replacement, Regex.strings[18]);
        final String result = this.pattern.matcher(value).replaceFirst(replacement);
        Preconditions.checkNotNullWithMessage(result, Regex.strings[19]);
        return result;
    }
    
    public final String replaceAll(@NotNull final CharSequence value, @NotNull final String replacement) {
        Preconditions.requireNonNull(value, Regex.strings[11]);
        Preconditions.requireNonNull(replacement, Regex.strings[12]);
        final String result = this.pattern.matcher(value).replaceAll(replacement);
        Preconditions.checkNotNullWithMessage(result, Regex.strings[13]);
        return result;
    }
    
    private final Object writeReplace() {
        final String pattern = this.pattern.pattern();
        Preconditions.checkNotNullWithMessage(pattern, Regex.strings[23]);
        return new PatternHolder(pattern, this.pattern.flags());
    }
    
    @Override
    public String toString() {
        final String string = this.pattern.toString();
        Preconditions.checkNotNullWithMessage(string, Regex.strings[22]);
        return string;
    }
    
    public final boolean matches(@NotNull final CharSequence input) {
        Preconditions.requireNonNull(input, Regex.strings[2]);
        return this.pattern.matcher(input).matches();
    }
    
    static {
        initStrings();
        Companion = new PrivateCtorHolder(null);
    }
    
    private static final void initStrings() {
        final String[] strings = new String[33];
        strings[0] = StringDecoder.decode("", -1758300365);
        strings[1] = StringDecoder.decode("", 1343500565);
        strings[2] = StringDecoder.decode("", 1493617025);
        strings[3] = StringDecoder.decode("", -369993510);
        strings[4] = StringDecoder.decode("", -1055243838);
        strings[5] = StringDecoder.decode("", 1851851022);
        strings[6] = StringDecoder.decode("", 425620514);
        strings[7] = StringDecoder.decode("", 1580569283);
        strings[8] = StringDecoder.decode("", -1610771914);
        strings[9] = StringDecoder.decode("", -690623743);
        strings[10] = StringDecoder.decode("", -1691068248);
        strings[11] = StringDecoder.decode("", -2146090329);
        strings[12] = StringDecoder.decode("", 407913958);
        strings[13] = StringDecoder.decode("", 331956202);
        strings[14] = StringDecoder.decode("", -364801230);
        strings[15] = StringDecoder.decode("", -2105210018);
        strings[16] = StringDecoder.decode("", 1610638460);
        strings[17] = StringDecoder.decode("", -624947931);
        strings[18] = StringDecoder.decode("", 547154110);
        strings[19] = StringDecoder.decode("", -1060341837);
        strings[20] = StringDecoder.decode("", -1900046319);
        strings[21] = StringDecoder.decode("", -642860846);
        strings[22] = StringDecoder.decode("", -2025208790);
        strings[23] = StringDecoder.decode("", 352505810);
        strings[24] = StringDecoder.decode("", 418688124);
        strings[25] = StringDecoder.decode("", -1442277559);
        strings[26] = StringDecoder.decode("", 1675671374);
        strings[27] = StringDecoder.decode("", -908622098);
        strings[28] = StringDecoder.decode("", 1278754533);
        strings[29] = StringDecoder.decode("", -742570151);
        strings[30] = StringDecoder.decode("", 1143471348);
        strings[31] = StringDecoder.decode("", 2094573325);
        strings[32] = StringDecoder.decode("", -1504095596);
        Regex.strings = strings;
    }
    
    public final List split(@NotNull final CharSequence input, final int limit) {
        Preconditions.requireNonNull(input, Regex.strings[20]);
        if (limit < 0) {
            throw new IllegalArgumentException(Regex.strings[21] + limit + '.');
        }
        final Matcher matcher = this.pattern.matcher(input);
        if (!matcher.find() || limit == 1) {
            return ArrayUtils.singletonList(input.toString());
        }
        final ArrayList parts = new ArrayList(limit > 0 ? IntMath.min(limit, 10) : 10);
        int endIndex = 0;
        do {
            parts.add(input.subSequence(endIndex, matcher.start()).toString());
            endIndex = matcher.end();
        } while ((limit - 1 < 0 || parts.size() != limit - 1) && matcher.find());
        parts.add(input.subSequence(endIndex, input.length()).toString());
        return parts;
    }
    
    // lets the String constructor compile the pattern before delegating
    private static Pattern compileChecked(final String input) {
        Preconditions.requireNonNull(input, Regex.strings[25]);
        final Pattern compile = Pattern.compile(input);
        Preconditions.checkNotNullWithMessage(compile, Regex.strings[26]);
        return compile;
    }
}
