/*
 * Logs fixed messages at info level through the platform plugin's logger, picking each one from a
 * table of ten stored texts by its numeric code.
 */
package welsara;

final class ConsoleMessenger {
    private static String[] messages;

    static {
        initMessages();
    }

    /**
     * Public constructor taking a ConstructorMarker that only delegates to the private no-argument
     * one.
     */
    public ConsoleMessenger(ConstructorMarker holder) {
        this();
    }

    private ConsoleMessenger() {
    }

    /**
     * A code outside 0 to 9 throws ArrayIndexOutOfBoundsException.
     */
    public final void print(int code) {
        Platform.INSTANCE.getPlugin().getLogger().info(messages[code]);
    }

    private static final void initMessages() {
        messages = new String[]{
                StringDecoder.decode("", 2134926520),
                StringDecoder.decode("", -1954537762),
                StringDecoder.decode("", 1493914783),
                StringDecoder.decode("", -1185131476),
                StringDecoder.decode("", 1453212892),
                StringDecoder.decode("", -137355109),
                StringDecoder.decode("", -2060489522),
                StringDecoder.decode("", -523927118),
                StringDecoder.decode("", 1778588614),
                StringDecoder.decode("", -963891202)
        };
    }

}
