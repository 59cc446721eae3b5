package welsara;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;

import lombok.NonNull;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.chat.ComponentSerializer;

import org.jetbrains.annotations.Nullable;

@PlatformOnly(type = 1)
class CommandSenderWrapper implements Sender {
    private final BungeePlugin plugin;
    private final WeakReference senderRef;
    private UUID cachedUuid;
    private String cachedUuidString;
    private String cachedIpAddress;
    private final String name;
    private final boolean isPlayer;
    private static String[] strings;

    private final String getAddressOf(CommandSender commandSender) {
        if (commandSender instanceof ProxiedPlayer) {
            final InetSocketAddress address = ((ProxiedPlayer) commandSender).getAddress();
            if (address != null) {
                final InetAddress inetAddress = address.getAddress();
                if (inetAddress != null) {
                    return inetAddress.getHostAddress();
                }
            }
        }
        return null;
    }

    @Override
    public boolean hasPermission(@Nullable final String permission) {
        if (permission == null) {
            return true;
        }
        final CommandSender commandSender = (CommandSender) this.senderRef.get();
        return commandSender != null && commandSender.hasPermission(permission);
    }

    @Override
    public boolean isConsole() {
        return !this.isPlayer;
    }

    @Override
    public void sendJsonMessage(final String json) {
        final CommandSender commandSender = (CommandSender) this.senderRef.get();
        if (commandSender == null) {
            return;
        }
        commandSender.sendMessage(ComponentSerializer.parse(json));
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void sendPluginMessage(final String channel, final byte[] data) {
        final CommandSender commandSender = (CommandSender) this.senderRef.get();
        if (commandSender == null) {
            return;
        }
        if (this.isPlayer()) {
            ((ProxiedPlayer) commandSender).sendData(channel, data);
        }
    }

    @Override
    public void kick(@NonNull final String reason) {
        if (reason == null) {
            throw new NullPointerException(CommandSenderWrapper.strings[1]);
        }
        final CommandSender commandSender = (CommandSender) this.senderRef.get();
        if (commandSender == null) {
            return;
        }
        if (this.isPlayer()) {
            ((ProxiedPlayer) commandSender).disconnect(TextComponent.fromLegacyText(reason));
        }
    }

    @Override
    public void dispatchCommand(final String command) {
        final CommandSender commandSender = (CommandSender) this.senderRef.get();
        if (commandSender == null) {
            return;
        }
        this.plugin.getProxy().getPluginManager().dispatchCommand(commandSender, command);
    }

    @Override
    public Object getSender() {
        return this.senderRef.get();
    }

    @Override
    public @NonNull UUID getUniqueId() {
        final UUID uuid = this.cachedUuid;
        if (uuid.equals(CommandSenderWrapper.DEFAULT_UUID) && this.isPlayer) {
            final CommandSender commandSender = (CommandSender) this.senderRef.get();
            if (commandSender == null) {
                return uuid;
            }
            UUID playerUuid = ((ProxiedPlayer) commandSender).getUniqueId();
            if (playerUuid == null) {
                return uuid;
            }
            this.cachedUuid = playerUuid;
            return playerUuid;
        }
        return uuid;
    }

    @Override
    public boolean isOnline() {
        if (this.isPlayer) {
            final CommandSender commandSender = (CommandSender) this.senderRef.get();
            if (commandSender == null) {
                return this.senderRef.get() != null;
            }
            return ((ProxiedPlayer) commandSender).isConnected();
        } else {
            return this.senderRef.get() != null;
        }
    }

    private static final void initStrings() {
        final String[] strings = new String[2];
        strings[0] = StringDecoder.decode("", -1820568779);
        strings[1] = StringDecoder.decode("", -1450024535);
        CommandSenderWrapper.strings = strings;
    }

    @Nullable
    @Override
    public String getServerName() {
        final CommandSender commandSender = (CommandSender) this.senderRef.get();
        if (commandSender == null) {
            return null;
        }
        if (this.isPlayer()) {
            final Server server = ((ProxiedPlayer) commandSender).getServer();
            if (server == null) {
                return null;
            }
            return server.getInfo().getName();
        } else {
            return null;
        }
    }

    @Override
    public void sendRawMessage(final String message) {
        final CommandSender commandSender = (CommandSender) this.senderRef.get();
        if (commandSender == null) {
            return;
        }
        commandSender.sendMessage(TextComponent.fromLegacyText(message));
    }

    public CommandSenderWrapper(final BungeePlugin plugin, final CommandSender sender) {
        this.cachedUuid = CommandSenderWrapper.DEFAULT_UUID;
        this.plugin = plugin;
        this.senderRef = new WeakReference(sender);
        this.isPlayer = sender instanceof ProxiedPlayer;
        this.name = sender.getName();
    }

    @Override
    public String getUuidString() {
        final String cachedUuidString = this.cachedUuidString;
        if (cachedUuidString != null && !cachedUuidString.equals(CommandSenderWrapper.strings[0])) {
            return cachedUuidString;
        }
        return this.cachedUuidString = this.getUniqueId().toString();
    }

    @Nullable
    @Override
    public String getIpAddress() {
        String ip = this.cachedIpAddress;
        if (ip == null) {
            final CommandSender commandSender = (CommandSender) this.senderRef.get();
            if (commandSender == null) {
                return null;
            }
            ip = this.getAddressOf(commandSender);
            this.cachedIpAddress = ip;
        }
        return ip;
    }

    @Override
    public String getDisplayName() {
        final CommandSender commandSender = (CommandSender) this.senderRef.get();
        if (commandSender == null) {
            return this.name;
        }
        if (this.isPlayer()) {
            return ((ProxiedPlayer) commandSender).getDisplayName();
        } else {
            return this.getName();
        }
    }

    static {
        initStrings();
    }

    @Override
    public boolean isPlayer() {
        return this.isPlayer;
    }
}
