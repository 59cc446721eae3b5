package welsara;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PlayerSender implements Sender {
    protected final String name;
    protected final String ip;
    protected final UUID uuid;
    private static String[] strings;

    @Override
    public void sendPluginMessage(@Nullable String channel, @Nullable byte[] data) {
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public void sendJsonMessage(@Nullable String message) {
    }

    @Override
    public void sendRawMessage(@Nullable String message) {
    }

    @Override
    public boolean hasPermission(@Nullable String permission) {
        return false;
    }

    @Override
    public void kick(@NotNull String reason) {
    }

    @Override
    public String getServerName() {
        return null;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getDisplayName() {
        return this.name;
    }

    @Override
    public UUID getUniqueId() {
        return this.uuid;
    }

    @Override
    public boolean isConsole() {
        return false;
    }

    @Override
    public String getUuidString() {
        String uuidString = this.uuid.toString();
        Preconditions.checkNotNullWithMessage(uuidString, strings[0]);
        return uuidString;
    }

    @Override
    public boolean isPlayer() {
        return true;
    }

    @Override
    public String getIpAddress() {
        return this.ip;
    }

    @Override
    public void dispatchCommand(String s) {
        this.unsupportedSend(s);
    }

    public Void unsupportedSend(@NotNull String s) {
        ThrowUtils.throwUnsupported();
        throw null;
    }

    @Override
    public Object getSender() {
        return this.unsupportedSender();
    }

    public Void unsupportedSender() {
        ThrowUtils.throwUnsupported();
        throw null;
    }

    PlayerSender(String name, String ip, UUID uuid) {
        this.name = name;
        this.ip = ip;
        this.uuid = uuid;
    }

    private static final void initStrings() {
        String[] values = new String[1];
        String decoded = StringDecoder.decode("", -525098016);
        values[0] = decoded;
        strings = values;
    }

    static {
        initStrings();
    }
}
