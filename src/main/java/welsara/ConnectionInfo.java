package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ConnectionInfo {
    private final String name;
    private final String uuid;
    private final String ip;
    private static String[] strings;

    public final String getIp() {
        return ip;
    }

    public final String getUsername() {
        return name;
    }

    public ConnectionInfo(@NotNull String name, @NotNull String uuid, @Nullable String ip) {
        this.name = name;
        this.uuid = uuid;
        this.ip = ip;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -632284829), StringDecoder.decode("", -1926987782), StringDecoder.decode("", 1508213528), StringDecoder.decode("", -936613919)};
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof ConnectionInfo) {
                ConnectionInfo other = (ConnectionInfo) o;
                if ((Preconditions.equal(this.name, other.name) && Preconditions.equal(this.uuid, other.uuid)) && Preconditions.equal(this.ip, other.ip)) {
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
        String value = this.name;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.uuid;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.ip;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return strings[0] + this.name + strings[1] + this.uuid + strings[2] + this.ip + strings[3];
    }

    public final String getUuid() {
        return uuid;
    }

    static {
        initStrings();
    }
}
