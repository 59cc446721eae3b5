/*
 * Models an inclusive integer range with step 1 that counts as empty whenever its first value
 * exceeds its last, and shares one empty instance.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

public final class IntRange extends IntProgression implements ClosedRange {

    private static final IntRange EMPTY;
    protected static final EmptyResultSupplier EMPTY_SUPPLIER;

    public IntRange(int start, int end) {
        super(start, end, 1);
    }

    @Override
    public int hashCode() {
        // All empty ranges hash to -1; otherwise a first value of 3 and a last value of 5 give
        // 31*3+5 = 98.
        return isEmpty() ? -1 : (31 * getFirst() + getLast());
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Any two empty ranges are equal whatever their endpoints; otherwise both endpoints must
        // match.
        return (o instanceof IntRange) && (isEmpty() && ((IntRange) o).isEmpty() || (getFirst() == ((IntRange) o).getFirst() && getLast() == ((IntRange) o).getLast()));
    }

    public Integer getStart() {
        return getFirst();
    }

    private static String[] strings;

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -2014033841)};
    }

    static {
        // Fills strings before any instance exists, since toString places strings[0] between the
        // first and last values.
        initStrings();
        EMPTY_SUPPLIER = new EmptyResultSupplier(null);
        EMPTY = new IntRange(1, 0);
    }

    @Override
    public String toString() {
        return getFirst() + strings[0] + getLast();
    }

    public static final IntRange getEmpty() {
        return EMPTY;
    }

    public Integer getEndInclusive() {
        return getLast();
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }
}
