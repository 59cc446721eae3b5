// Stand-in for the Bukkit API (not served by any registry here): only the members this plug-in calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public interface Player extends OfflinePlayer, CommandSender {
    InetSocketAddress getAddress();

    String getDisplayName();

    World getWorld();

    void sendPluginMessage(Plugin source, String channel, byte[] message);

    void kickPlayer(String message);
}
