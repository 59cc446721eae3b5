// Stand-in for the Bukkit API (not served by any registry here): an online player that records what it is sent.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class Player extends OfflinePlayer implements CommandSender {
    private final Server server;
    private final InetSocketAddress address;
    private final Set<String> permissions = ConcurrentHashMap.newKeySet();
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private final List<Map.Entry<String, byte[]>> pluginMessages = new CopyOnWriteArrayList<>();
    private volatile String displayName;
    private volatile World world;
    private volatile String kickReason;

    public Player(Server server, String name, UUID uniqueId, InetSocketAddress address) {
        super(uniqueId, name);
        this.server = server;
        this.address = address;
        this.displayName = name;
        this.world = server.getWorlds().get(0);
    }

    @Override
    public boolean isOnline() {
        return server.getOnlinePlayers().contains(this);
    }

    public InetSocketAddress getAddress() {
        return address;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public World getWorld() {
        return world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        pluginMessages.add(new AbstractMap.SimpleImmutableEntry<>(channel, message.clone()));
    }

    // Takes the player off the server.
    public void kickPlayer(String message) {
        kickReason = message;
        server.removePlayer(this);
    }

    // Chat messages sent to this player so far.
    public List<String> getMessages() {
        return messages;
    }

    // Plug-in messages (channel, bytes) sent through this player so far.
    public List<Map.Entry<String, byte[]>> getPluginMessages() {
        return pluginMessages;
    }

    // The reason of the last kick, or null.
    public String getKickReason() {
        return kickReason;
    }
}
