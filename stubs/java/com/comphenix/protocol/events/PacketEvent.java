// Stand-in for the ProtocolLib API (not served by any registry here): only the members this plug-in and the stand-in host call.
package com.comphenix.protocol.events;

import java.util.EventObject;

import com.comphenix.protocol.PacketType;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PacketEvent extends EventObject implements Cancellable {
    private final transient PacketContainer packet;
    private final transient Player player;
    private boolean cancel;

    private PacketEvent(Object source, PacketContainer packet, Player player) {
        super(source);
        this.packet = packet;
        this.player = player;
    }

    public static PacketEvent fromClient(Object source, PacketContainer packet, Player client) {
        return new PacketEvent(source, packet, client);
    }

    public static PacketEvent fromServer(Object source, PacketContainer packet, Player recipient) {
        return new PacketEvent(source, packet, recipient);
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

    // A temporary player is one that has not joined the server yet (still logging in).
    public boolean isPlayerTemporary() {
        return !player.isOnline();
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
