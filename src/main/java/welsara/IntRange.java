package welsara;

import org.jetbrains.annotations.Nullable;

public final class IntRange extends IntProgression implements ClosedRange {

    private static final IntRange EMPTY;
    protected static final EmptyResultSupplier f;

    public IntRange(int start, int end) {
        super(start, end, 1);
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : (31 * a() + d());
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return (o instanceof IntRange) && (isEmpty() && ((IntRange) o).isEmpty() || (a() == ((IntRange) o).a() && d() == ((IntRange) o).d()));
    }

    public Integer c() {
        return a();
    }

    private static String[] h;

    private static final void a_4() {
        h = new String[]{StringDecoder.decode("", -2014033841)};
    }

    static {
        a_4();
        f = new EmptyResultSupplier(null);
        EMPTY = new IntRange(1, 0);
    }

    @Override
    public String toString() {
        return a() + h[0] + d();
    }

    public static final IntRange b_2() {
        return EMPTY;
    }

    public Integer d_2() {
        return d();
    }

    @Override
    public boolean isEmpty() {
        return a() > d();
    }
}
