package welsara;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.proxy.ConsoleCommandSource;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.messages.MinecraftChannelIdentifier;

import java.net.InetSocketAddress;
import java.util.UUID;

import net.kyori.adventure.text.serializer.gson.GsonComponentSerializer;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

// A Velocity command source (a player or the console) as the plug-in sees it; VelocityPlugin creates it.
final class VelocitySender implements Sender {
    private final VelocityPlugin plugin;
    private final CommandSource source;

    VelocitySender(VelocityPlugin plugin, CommandSource source) {
        this.plugin = plugin;
        this.source = source;
    }

    @Override
    public String getUuidString() {
        return this.getUniqueId().toString();
    }

    @Override
    public String getName() {
        return this.isPlayer() ? ((Player) this.source).getUsername() : this.plugin.getConsoleName();
    }

    @Override
    public boolean isPlayer() {
        return this.source instanceof Player;
    }

    @Override
    public Object getSender() {
        return this.source;
    }

    @Override
    public void sendJsonMessage(String json) {
        this.source.sendMessage(GsonComponentSerializer.gson().deserialize(json));
    }

    @Override
    public boolean isConsole() {
        return this.source instanceof ConsoleCommandSource;
    }

    @Override
    public boolean isOnline() {
        return this.isPlayer() && this.plugin.getProxy().getAllPlayers().contains(this.source);
    }

    @Override
    public boolean hasPermission(String permission) {
        return permission == null || this.source.hasPermission(permission);
    }

    @Override
    public String getDisplayName() {
        return this.getName();
    }

    @Override
    public void sendRawMessage(String message) {
        this.source.sendMessage(LegacyComponentSerializer.legacySection().deserialize(message));
    }

    @Override
    public void dispatchCommand(String command) {
        this.plugin.getProxy().getCommandManager().executeAsync(this.source, command);
    }

    @Override
    public void sendPluginMessage(String channel, byte[] data) {
        if (this.isPlayer()) {
            ((Player) this.source).sendPluginMessage(MinecraftChannelIdentifier.from(channel), data);
        }
    }

    @Override
    public void kick(String reason) {
        if (this.isPlayer()) {
            ((Player) this.source).disconnect(LegacyComponentSerializer.legacySection().deserialize(reason));
        }
    }

    @Override
    public String getIpAddress() {
        if (!this.isPlayer()) {
            return null;
        }
        InetSocketAddress address = ((Player) this.source).getRemoteAddress();
        return address == null || address.getAddress() == null ? null : address.getAddress().getHostAddress();
    }

    @Override
    public UUID getUniqueId() {
        return this.isPlayer() ? ((Player) this.source).getUniqueId() : DEFAULT_UUID;
    }

    @Override
    public String getServerName() {
        return this.isPlayer() ? ((Player) this.source).getCurrentServer().map(server -> server.getServerInfo().getName()).orElse(null) : null;
    }
}
