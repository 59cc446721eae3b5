package welsara;

import org.jetbrains.annotations.NotNull;

final class MessageFactory {
    public final ConnectionSettings createMessage(@NotNull String username, @NotNull String host) {
        return SqlDatabase.dialect.isMySql(username) ? new ConnectionSettings(username, StringUtils2.isEmpty((CharSequence) host) ? strings[0] : strings[1] + host, strings[2], strings[3]) : new ConnectionSettings(username, strings[4], strings[5], strings[6]);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 864142747), StringDecoder.decode("", -1762685897), StringDecoder.decode("", -1830825107), StringDecoder.decode("", -1698735581), StringDecoder.decode("", -1823877443), StringDecoder.decode("", 911705513), StringDecoder.decode("", 786181123)};
    }

    public MessageFactory(UtilityHolder uth) {
        this();
    }

    private MessageFactory() {
    }

    private static String[] strings;

    static {
        initStrings();
    }
}
