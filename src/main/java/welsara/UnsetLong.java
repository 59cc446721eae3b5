package welsara;

interface UnsetLong {
    long UNSET = initUnset();

    static long initUnset() {
        return -1L;
    }
}
