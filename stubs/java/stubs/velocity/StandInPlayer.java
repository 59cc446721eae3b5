// Stand-in for a Velocity proxy (part of the stand-in host; its API is com.velocitypowered.api in stubs/java): a player on the
// proxy, with the back-end server it is on and the reason it was disconnected for; it holds no permission.
package stubs.velocity;

import java.net.InetSocketAddress;
import java.util.Optional;
import java.util.UUID;

import com.velocitypowered.api.permission.Tristate;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;

import net.kyori.adventure.text.Component;

public final class StandInPlayer implements Player {
    private final StandInProxy proxy;
    private final String username;
    private final UUID uniqueId;
    private final InetSocketAddress remoteAddress;
    private volatile ServerConnection currentServer;
    private volatile Component disconnectReason;

    // The player's link to a back-end server.
    private record Connection(RegisteredServer server) implements ServerConnection {
        @Override
        public RegisteredServer getServer() {
            return server;
        }

        @Override
        public ServerInfo getServerInfo() {
            return server.getServerInfo();
        }
    }

    public StandInPlayer(StandInProxy proxy, String username, UUID uniqueId, InetSocketAddress remoteAddress) {
        this.proxy = proxy;
        this.username = username;
        this.uniqueId = uniqueId;
        this.remoteAddress = remoteAddress;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public InetSocketAddress getRemoteAddress() {
        return remoteAddress;
    }

    @Override
    public Optional<ServerConnection> getCurrentServer() {
        return Optional.ofNullable(currentServer);
    }

    // Moves the player to a back-end server.
    public void setCurrentServer(RegisteredServer server) {
        currentServer = new Connection(server);
    }

    // Takes the player off the proxy.
    @Override
    public void disconnect(Component reason) {
        disconnectReason = reason;
        currentServer = null;
        proxy.removePlayer(this);
    }

    // The reason of the last disconnect, or null.
    public Component getDisconnectReason() {
        return disconnectReason;
    }

    @Override
    public Tristate getPermissionValue(String permission) {
        return Tristate.UNDEFINED;
    }

    @Override
    public boolean sendPluginMessage(ChannelIdentifier identifier, byte[] data) {
        return true;
    }
}
