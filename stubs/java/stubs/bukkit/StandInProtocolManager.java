// Part of the Bukkit stand-in host (a server with ProtocolLib): ProtocolLib's protocol manager, which passes packets to the
// packet listeners whose whitelist holds their type, on the caller's thread.
package stubs.bukkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.ListeningWhitelist;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.events.PacketListener;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class StandInProtocolManager implements ProtocolManager {
    private static final Logger LOGGER = Logger.getLogger(ProtocolManager.class.getName());

    private final List<PacketListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addPacketListener(PacketListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removePacketListener(PacketListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void removePacketListeners(Plugin plugin) {
        listeners.removeIf(listener -> listener.getPlugin() == plugin);
    }

    @Override
    public void sendServerPacket(Player receiver, PacketContainer packet) {
        pass(PacketEvent.fromServer(this, packet, receiver), PacketListener::getSendingWhitelist, PacketListener::onPacketSending);
    }

    // A packet from the player reaches the server: the receiving listeners of its type see it; false if one cancelled it.
    public boolean passClientPacket(Player sender, PacketContainer packet) {
        PacketEvent event = PacketEvent.fromClient(this, packet, sender);
        pass(event, PacketListener::getReceivingWhitelist, PacketListener::onPacketReceiving);
        return !event.isCancelled();
    }

    private void pass(PacketEvent event, Function<PacketListener, ListeningWhitelist> whitelist,
            BiConsumer<PacketListener, PacketEvent> call) {
        for (PacketListener listener : listeners) {
            if (!whitelist.apply(listener).getTypes().contains(event.getPacketType())) {
                continue;
            }
            try {
                call.accept(listener, event);
            } catch (RuntimeException e) {
                LOGGER.log(Level.SEVERE, "Packet listener of " + listener.getPlugin().getName() + " failed", e);
            }
        }
    }
}
