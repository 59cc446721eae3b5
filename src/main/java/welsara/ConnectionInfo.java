package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ConnectionInfo {
    private final String username;
    private final String host;
    private final String database;
    private static String[] strings;

    public final String getIp() {
        return database;
    }

    public final String getUsername() {
        return username;
    }

    public ConnectionInfo(@NotNull String username, @NotNull String host, @Nullable String database) {
        this.username = username;
        this.host = host;
        this.database = database;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -632284829), StringDecoder.decode("", -1926987782), StringDecoder.decode("", 1508213528), StringDecoder.decode("", -936613919)};
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof ConnectionInfo) {
                ConnectionInfo other = (ConnectionInfo) o;
                if ((Preconditions.equal((Object) this.username, (Object) other.username) && Preconditions.equal((Object) this.host, (Object) other.host)) && Preconditions.equal((Object) this.database, (Object) other.database)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.username;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.host;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.database;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return strings[0] + this.username + strings[1] + this.host + strings[2] + this.database + strings[3];
    }

    public final String getUuid() {
        return host;
    }

    static {
        initStrings();
    }
}
