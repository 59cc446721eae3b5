// Stand-in for the ProtocolLib API (not served by any registry here): base of a packet listener for a set of packet types.
package com.comphenix.protocol.events;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.comphenix.protocol.PacketType;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter {
    protected final Plugin plugin;
    private final Set<PacketType> types;
    private final boolean async;

    public PacketAdapter(AdapterParameteters params) {
        this.plugin = params.plugin;
        this.types = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(params.types)));
        this.async = params.async;
    }

    public static AdapterParameteters params(Plugin plugin, PacketType... types) {
        return new AdapterParameteters().plugin(plugin).types(types);
    }

    public void onPacketReceiving(PacketEvent event) {
    }

    public void onPacketSending(PacketEvent event) {
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public Set<PacketType> getTypes() {
        return types;
    }

    // Asked for with optionAsync(); the stand-in's manager calls every listener on the caller's thread.
    public boolean isAsync() {
        return async;
    }

    public static class AdapterParameteters {
        private Plugin plugin;
        private PacketType[] types = new PacketType[0];
        private boolean async;

        public AdapterParameteters plugin(Plugin plugin) {
            this.plugin = plugin;
            return this;
        }

        public AdapterParameteters types(PacketType... types) {
            this.types = types.clone();
            return this;
        }

        public AdapterParameteters optionAsync() {
            this.async = true;
            return this;
        }
    }
}
