/*
 * Holds three shared DecimalFormat instances built once from decoded patterns during class
 * initialization, with static helpers exposing two of them; ClassScanner uses formatDefault for
 * its debug timings.
 */
package welsara;

import java.text.DecimalFormat;

class NumberFormatter {
    /**
     * DecimalFormat is not thread-safe, so these shared instances must not be used from several
     * threads at once.
     */
    protected static final DecimalFormat defaultFormat;
    protected static final DecimalFormat preciseFormat;
    protected static final DecimalFormat compactFormat;

    public static String formatDefault(double number) {
        return defaultFormat.format(number);
    }

    public static String formatPrecise(double number) {
        return preciseFormat.format(number);
    }

    private static String[] strings;

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 494917090), StringDecoder.decode("", -2084366329), StringDecoder.decode("", 613516018)};
    }

    static {
        initStrings();
        defaultFormat = new DecimalFormat(strings[0]);
        preciseFormat = new DecimalFormat(strings[1]);
        compactFormat = new DecimalFormat(strings[2]);
    }
}
