// Stand-in for the ProtocolLib API (not served by any registry here): base of a packet listener for a set of packet
// types; those sent by the server are its sending whitelist, those sent by the client its receiving one.
package com.comphenix.protocol.events;

import java.util.Arrays;
import java.util.stream.Collectors;

import com.comphenix.protocol.PacketType;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter implements PacketListener {
    protected Plugin plugin;
    protected ListeningWhitelist sendingWhitelist;
    protected ListeningWhitelist receivingWhitelist;

    public PacketAdapter(AdapterParameteters params) {
        this.plugin = params.plugin;
        this.sendingWhitelist = whitelist(params.types, PacketType.Sender.SERVER);
        this.receivingWhitelist = whitelist(params.types, PacketType.Sender.CLIENT);
    }

    private static ListeningWhitelist whitelist(PacketType[] types, PacketType.Sender sender) {
        return ListeningWhitelist.newBuilder()
                .types(Arrays.stream(types).filter(type -> type.getSender() == sender).collect(Collectors.toSet()))
                .build();
    }

    public static AdapterParameteters params(Plugin plugin, PacketType... packets) {
        return new AdapterParameteters().plugin(plugin).types(packets);
    }

    @Override
    public void onPacketReceiving(PacketEvent event) {
    }

    @Override
    public void onPacketSending(PacketEvent event) {
    }

    @Override
    public ListeningWhitelist getSendingWhitelist() {
        return sendingWhitelist;
    }

    @Override
    public ListeningWhitelist getReceivingWhitelist() {
        return receivingWhitelist;
    }

    @Override
    public Plugin getPlugin() {
        return plugin;
    }

    public static class AdapterParameteters {
        private Plugin plugin;
        private PacketType[] types = new PacketType[0];

        public AdapterParameteters plugin(Plugin plugin) {
            this.plugin = plugin;
            return this;
        }

        public AdapterParameteters types(PacketType... packets) {
            this.types = packets.clone();
            return this;
        }

        // Asks for the listener to be called off the server's thread; the stand-in host calls every listener on the sender's thread.
        public AdapterParameteters optionAsync() {
            return this;
        }
    }
}
