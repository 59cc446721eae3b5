package welsara;

class SettingsHolder {
    protected static String valueOne;
    protected static String valueTwo;
    protected static String valueThree;
    protected static String valueFour;
    protected static String valueFive;
    protected static String valueSix;
    private static String[] strings;

    public SettingsHolder() {
    }

    private static final void initStrings() {
        final String[] strings = new String[6];
        strings[0] = StringDecoder.decode("", -1622134399);
        strings[1] = StringDecoder.decode("", 1560902863);
        strings[2] = StringDecoder.decode("", -661613302);
        strings[3] = StringDecoder.decode("", -400872565);
        strings[4] = StringDecoder.decode("", 1055957893);
        strings[5] = StringDecoder.decode("", -1990100410);
        SettingsHolder.strings = strings;
    }

    static {
        initStrings();
        SettingsHolder.valueOne = SettingsHolder.strings[0];
        SettingsHolder.valueTwo = SettingsHolder.strings[1];
        SettingsHolder.valueThree = SettingsHolder.strings[2];
        SettingsHolder.valueFour = SettingsHolder.strings[3];
        SettingsHolder.valueFive = SettingsHolder.strings[4];
        SettingsHolder.valueSix = SettingsHolder.strings[5];
    }
}
