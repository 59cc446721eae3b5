// Stand-in for the Velocity API (not served by any registry here): a connected player that records what it is sent.
package com.velocitypowered.api.proxy;

import java.net.InetSocketAddress;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.proxy.messages.MinecraftChannelIdentifier;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import net.kyori.adventure.text.Component;

public class Player implements CommandSource {
    private final ProxyServer proxy;
    private final String username;
    private final UUID uniqueId;
    private final InetSocketAddress remoteAddress;
    private final Set<String> permissions = ConcurrentHashMap.newKeySet();
    private final List<Component> messages = new CopyOnWriteArrayList<>();
    private final List<Map.Entry<String, byte[]>> pluginMessages = new CopyOnWriteArrayList<>();
    private volatile ServerConnection currentServer;
    private volatile Component disconnectReason;

    public Player(ProxyServer proxy, String username, UUID uniqueId, InetSocketAddress remoteAddress) {
        this.proxy = proxy;
        this.username = username;
        this.uniqueId = uniqueId;
        this.remoteAddress = remoteAddress;
    }

    public String getUsername() {
        return username;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public InetSocketAddress getRemoteAddress() {
        return remoteAddress;
    }

    public Optional<ServerConnection> getCurrentServer() {
        return Optional.ofNullable(currentServer);
    }

    // Moves the player to a back-end server (null: to none).
    public void setCurrentServer(RegisteredServer server) {
        currentServer = server == null ? null : new ServerConnection(this, server);
    }

    // Takes the player off the proxy.
    public void disconnect(Component reason) {
        disconnectReason = reason;
        currentServer = null;
        proxy.removePlayer(this);
    }

    @Override
    public void sendMessage(Component message) {
        messages.add(message);
    }

    public boolean sendPluginMessage(MinecraftChannelIdentifier identifier, byte[] data) {
        pluginMessages.add(new AbstractMap.SimpleImmutableEntry<>(identifier.getId(), data.clone()));
        return true;
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    // Messages sent to this player so far.
    public List<Component> getMessages() {
        return messages;
    }

    // Plug-in messages (channel, bytes) sent to this player so far.
    public List<Map.Entry<String, byte[]>> getPluginMessages() {
        return pluginMessages;
    }

    // The reason of the last disconnect, or null.
    public Component getDisconnectReason() {
        return disconnectReason;
    }
}
