package welsara;

// A pair of two values, made by PairFactory.pairOf.
final class Pair {
    private final Object first;
    private final Object second;

    Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getKey() {
        return this.first;
    }

    public Object getValue() {
        return this.second;
    }
}
