// Stand-in for the ProtocolLib API (not served by any registry here): passes packets to the packet listeners registered for their type.
package com.comphenix.protocol;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class ProtocolManager {
    private static final Logger LOGGER = Logger.getLogger(ProtocolManager.class.getName());

    private final List<PacketAdapter> listeners = new CopyOnWriteArrayList<>();

    public void addPacketListener(PacketAdapter listener) {
        listeners.add(listener);
    }

    public void removePacketListener(PacketAdapter listener) {
        listeners.remove(listener);
    }

    public void removePacketListeners(Plugin plugin) {
        listeners.removeIf(listener -> listener.getPlugin() == plugin);
    }

    // A packet from the server to the player: the sending listeners see it.
    public void sendServerPacket(Player receiver, PacketContainer packet) {
        PacketEvent event = new PacketEvent(packet, receiver, !receiver.isOnline());
        pass(event, listener -> listener.onPacketSending(event));
    }

    // A packet from the player to the server: the receiving listeners see it; false if one cancelled it.
    public boolean receiveClientPacket(Player sender, PacketContainer packet) {
        PacketEvent event = new PacketEvent(packet, sender, !sender.isOnline());
        pass(event, listener -> listener.onPacketReceiving(event));
        return !event.isCancelled();
    }

    private void pass(PacketEvent event, Consumer<PacketAdapter> call) {
        for (PacketAdapter listener : listeners) {
            if (!listener.getTypes().contains(event.getPacketType())) {
                continue;
            }
            try {
                call.accept(listener);
            } catch (RuntimeException e) {
                LOGGER.log(Level.SEVERE, "Packet listener of " + listener.getPlugin().getName() + " failed", e);
            }
        }
    }
}
