package welsara.api;

import java.sql.PreparedStatement;
import java.util.Collection;
import java.util.UUID;

// The plug-in's public storage API for other plug-ins: Database.get() answers once the plug-in has made its implementation.
public abstract class Database {
    private static volatile Database instance;

    protected Database() {
        instance = this;
    }

    public static Database get() {
        return instance;
    }

    public abstract boolean isPlayerBanned(UUID uuid, String ip);

    public abstract boolean isPlayerBanned(UUID uuid, String ip, String server);

    public abstract boolean isPlayerMuted(UUID uuid, String ip);

    public abstract boolean isPlayerMuted(UUID uuid, String ip, String server);

    public abstract Collection getUsersByIP(String ip);

    public abstract PreparedStatement prepareStatement(String query);
}
