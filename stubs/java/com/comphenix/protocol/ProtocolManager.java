// Stand-in for the ProtocolLib API (not served by any registry here): only the members this plug-in calls.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketListener;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public interface ProtocolManager {
    void addPacketListener(PacketListener listener);

    void removePacketListener(PacketListener listener);

    void removePacketListeners(Plugin plugin);

    // A packet from the server to the player: the sending listeners of its type see it.
    void sendServerPacket(Player receiver, PacketContainer packet);
}
