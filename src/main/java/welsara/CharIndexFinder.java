package welsara;

import org.jetbrains.annotations.NotNull;

final class CharIndexFinder extends AbstractRecord implements Combiner {
    protected final char[] delimiters;
    protected final boolean ignoreCase;
    private static String[] strings;

    @Override
    public Object combine(Object o, Object o1) {
        return this.indexOf((CharSequence) o, ((Number) o1).intValue());
    }

    public final ValuePair indexOf(@NotNull CharSequence value, int startIndex) {
        int index = TextSearch.indexOfAny(value, this.delimiters, startIndex, this.ignoreCase);
        return index < 0 ? null : PairFactory.pairOf(Integer.valueOf(index), Integer.valueOf(1));
    }

    CharIndexFinder(char[] delimiters, boolean ignoreCase) {
        super(2);
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }

    static {
        initStrings();
    }

    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", -964793571)};
    }
}
