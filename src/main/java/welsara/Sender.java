package welsara;

import java.util.UUID;

// A player or the console as the plug-in sees it, whatever the host: CommandSenderAdapter (Bukkit),
// CommandSenderWrapper (BungeeCord), VelocitySender (Velocity).
interface Sender {
    Sender[] EMPTY_ARRAY = new Sender[0];

    // The id of a sender that has none of its own (the console), until a player's own id is read.
    UUID DEFAULT_UUID = new UUID(0L, 0L);

    String getUuidString();

    String getName();

    default String getLocale() {
        return null;
    }

    boolean isPlayer();

    Object getSender();

    void sendJsonMessage(String json);

    boolean isConsole();

    boolean isOnline();

    boolean hasPermission(String permission);

    String getDisplayName();

    void sendRawMessage(String message);

    void dispatchCommand(String command);

    void sendPluginMessage(String channel, byte[] data);

    void kick(String reason);

    String getIpAddress();

    UUID getUniqueId();

    default String getServerName() {
        return null;
    }
}
