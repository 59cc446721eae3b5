package welsara;

final class PairFactory {

    public static final Pair pairOf(Object first, Object second) {
        return new Pair(first, second);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -662241182), StringDecoder.decode("", 1724799469)};
    }

    private static String[] strings;

    static {
        initStrings();
    }
}
