package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// The table builder's settings for one storage type, made by TableSettingsFactory: the driver name (host), the collation clause
// (username), the table options (database) and the text column type (password).
final class ConnectionSettings {
    private final String host;
    private final String username;
    private final String database;
    private final String password;
    protected static final String BLANK;
    protected static final String EMPTY;
    protected static final TableSettingsFactory DEFAULTS;

    public final String getDriverName() {
        return this.host;
    }

    public ConnectionSettings(@NotNull String host, @NotNull String username, @NotNull String database,
            @NotNull String password) {
        this.host = host;
        this.username = username;
        this.database = database;
        this.password = password;
    }

    public final String getCollation() {
        return this.username;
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
        return new StringBuilder().append(strings[0]).append(this.host).append(strings[1]).append(this.username)
                .append(strings[2]).append(this.database).append(strings[3]).append(this.password)
                .append(strings[4]).toString();
    }

    public final String getDatabase() {
        return this.database;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (this.host != null ? this.host.hashCode() : 0);
        result = 31 * result + (this.username != null ? this.username.hashCode() : 0);
        result = 31 * result + (this.database != null ? this.database.hashCode() : 0);
        result = 31 * result + (this.password != null ? this.password.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other ? true
                : (other instanceof ConnectionSettings
                        ? Preconditions.equal((Object) this.host, (Object) ((ConnectionSettings) other).host)
                                && Preconditions.equal((Object) this.username,
                                        (Object) ((ConnectionSettings) other).username)
                                && Preconditions.equal((Object) this.database,
                                        (Object) ((ConnectionSettings) other).database)
                                && Preconditions.equal((Object) this.password,
                                        (Object) ((ConnectionSettings) other).password)
                        : false);
    }

    public final String getColumnType() {
        return this.password;
    }

    private static String[] strings;
    static {
        BLANK = "";
        EMPTY = "";
        initStrings();
        DEFAULTS = new TableSettingsFactory(null);
    }

}
