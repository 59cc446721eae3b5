package welsara;

final class UnitObject {

    protected static final UnitObject INSTANCE;
    private static String[] strings;

    static {
        initStrings();
        INSTANCE = new UnitObject();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -706226334)};
    }

    @Override
    public String toString() {
        return strings[0];
    }

    private UnitObject() {}
}
