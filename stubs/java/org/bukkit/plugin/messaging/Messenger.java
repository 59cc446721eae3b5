// Stand-in for the Bukkit API (not served by any registry here): only the members this plug-in calls.
package org.bukkit.plugin.messaging;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.Plugin;

public class Messenger {
    private final Map<Plugin, Set<String>> outgoing = new ConcurrentHashMap<>();

    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        outgoing.computeIfAbsent(plugin, key -> ConcurrentHashMap.newKeySet()).add(channel);
    }

    public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        Set<String> channels = outgoing.get(plugin);
        return channels != null && channels.contains(channel);
    }
}
