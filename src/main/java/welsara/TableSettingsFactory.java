package welsara;

import org.jetbrains.annotations.NotNull;

final class TableSettingsFactory {
    public final TableSettings createSettings(@NotNull String storageType, @NotNull String collation) {
        return SqlDatabase.dialect.isMySql(storageType) ? new TableSettings(storageType, StringFunctions.isEmpty(collation) ? strings[0] : strings[1] + collation, strings[2], strings[3]) : new TableSettings(storageType, strings[4], strings[5], strings[6]);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 864142747), StringDecoder.decode("", -1762685897), StringDecoder.decode("", -1830825107), StringDecoder.decode("", -1698735581), StringDecoder.decode("", -1823877443), StringDecoder.decode("", 911705513), StringDecoder.decode("", 786181123)};
    }

    public TableSettingsFactory(ConstructorMarker marker) {
        this();
    }

    private TableSettingsFactory() {
    }

    private static String[] strings;

    static {
        initStrings();
    }
}
