// Part of the Bukkit stand-in host (its API is the stand-in in stubs/java/org/bukkit): the messenger, which keeps the plug-ins' outgoing channels.
package stubs.bukkit;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.Messenger;

final class StandInMessenger implements Messenger {
    private final Map<Plugin, Set<String>> outgoing = new ConcurrentHashMap<>();

    @Override
    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        outgoing.computeIfAbsent(plugin, key -> ConcurrentHashMap.newKeySet()).add(channel);
    }

    @Override
    public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        Set<String> channels = outgoing.get(plugin);
        return channels != null && channels.contains(channel);
    }
}
