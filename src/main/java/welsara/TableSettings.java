package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// The table builder's settings for one storage type, made by TableSettingsFactory: the driver name, the collation clause,
// the table options and the text column type.
final class TableSettings {
    private final String driverName;
    private final String collation;
    private final String tableOptions;
    private final String columnType;
    protected static final String BLANK;
    protected static final String EMPTY;
    protected static final TableSettingsFactory DEFAULTS;

    public final String getDriverName() {
        return this.driverName;
    }

    public TableSettings(@NotNull String driverName, @NotNull String collation, @NotNull String tableOptions,
            @NotNull String columnType) {
        this.driverName = driverName;
        this.collation = collation;
        this.tableOptions = tableOptions;
        this.columnType = columnType;
    }

    public final String getCollation() {
        return this.collation;
    }

    private static void initStrings() {
        strings = new String[5];
        strings[0] = StringDecoder.decode("", -1012524084);
        strings[1] = StringDecoder.decode("", -1897040381);
        strings[2] = StringDecoder.decode("", -1042032900);
        strings[3] = StringDecoder.decode("", -1285132882);
        strings[4] = StringDecoder.decode("", -1989288111);
    }

    @Override
    public String toString() {
        return new StringBuilder().append(strings[0]).append(this.driverName).append(strings[1]).append(this.collation)
                .append(strings[2]).append(this.tableOptions).append(strings[3]).append(this.columnType)
                .append(strings[4]).toString();
    }

    public final String getTableOptions() {
        return this.tableOptions;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (this.driverName != null ? this.driverName.hashCode() : 0);
        result = 31 * result + (this.collation != null ? this.collation.hashCode() : 0);
        result = 31 * result + (this.tableOptions != null ? this.tableOptions.hashCode() : 0);
        result = 31 * result + (this.columnType != null ? this.columnType.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other ? true
                : (other instanceof TableSettings
                        ? Preconditions.equal(this.driverName, ((TableSettings) other).driverName)
                                && Preconditions.equal(this.collation,
                                        ((TableSettings) other).collation)
                                && Preconditions.equal(this.tableOptions,
                                        ((TableSettings) other).tableOptions)
                                && Preconditions.equal(this.columnType,
                                        ((TableSettings) other).columnType)
                        : false);
    }

    public final String getColumnType() {
        return this.columnType;
    }

    private static String[] strings;
    static {
        BLANK = "";
        EMPTY = "";
        initStrings();
        DEFAULTS = new TableSettingsFactory(null);
    }

}
