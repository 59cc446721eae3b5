// Part of the Bukkit stand-in host (its API is the stand-in in stubs/java/org/bukkit): a player on the server, in its first
// world; the permissions it is given and the plug-in messages sent through it are kept.
package stubs.bukkit;

import java.net.InetSocketAddress;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private final UUID uniqueId;
    private final InetSocketAddress address;
    private final Set<String> permissions = ConcurrentHashMap.newKeySet();
    private final List<Map.Entry<String, byte[]>> pluginMessages = new CopyOnWriteArrayList<>();

    public StandInPlayer(StandInServer server, String name, UUID uniqueId, InetSocketAddress address) {
        this.server = server;
        this.name = name;
        this.uniqueId = uniqueId;
        this.address = address;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOnline() {
        return server.getOnlinePlayers().contains(this);
    }

    @Override
    public InetSocketAddress getAddress() {
        return address;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public World getWorld() {
        return server.getWorlds().get(0);
    }

    // What a player is sent goes to its game client: nothing here shows it.
    @Override
    public void sendMessage(String message) {
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        pluginMessages.add(new AbstractMap.SimpleImmutableEntry<>(channel, message.clone()));
    }

    // Plug-in messages (channel, bytes) sent through this player so far.
    public List<Map.Entry<String, byte[]>> getPluginMessages() {
        return pluginMessages;
    }

    // Takes the player off the server.
    @Override
    public void kickPlayer(String message) {
        server.removePlayer(this);
    }
}
