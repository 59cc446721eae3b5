// Stand-in for the ProtocolLib API (not served by any registry here): only the members this plug-in calls.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PacketEvent implements Cancellable {
    private final PacketContainer packet;
    private final Player player;
    private final boolean playerTemporary;
    private boolean cancelled;

    // A temporary player is one that has not joined the server yet (still logging in).
    public PacketEvent(PacketContainer packet, Player player, boolean playerTemporary) {
        this.packet = packet;
        this.player = player;
        this.playerTemporary = playerTemporary;
    }

    public PacketContainer getPacket() {
        return packet;
    }

    public PacketType getPacketType() {
        return packet.getType();
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isPlayerTemporary() {
        return playerTemporary;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
