/*
 * Holds one decoded message, loaded once at class initialization; the marker constructor only
 * delegates to the private one.
 */
package welsara;

final class Messages2 {

    private static String[] messages;

    private static final void initMessages() {
        messages = new String[]{StringDecoder.decode("", -1268897069)};
    }

    static {
        initMessages();
    }

    private Messages2() {
    }

    public Messages2(ConstructorMarker utilityHolder) {
        this();
    }
}
