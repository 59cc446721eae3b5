/*
 * Singleton that disconnects a player by sending a ProtocolLib kick packet carrying a chat
 * component parsed from JSON. Its PlatformOnly annotation makes ClassScanner.instantiateAnnotated
 * skip it whenever the plugin reports a platform type other than 0.
 */
package welsara;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@PlatformOnly(type = 0)
final class KickPacketSender {
    protected static final KickPacketSender INSTANCE;

    /**
     * player is typed Object but must be a Bukkit Player, or the cast throws ClassCastException;
     * null is rejected with a NullPointerException whose message is strings[0]. write(0, ...)
     * fills the packet's first chat component field.
     */
    public final void sendKick(@Nullable Object player, @NotNull String kickJson) {
        PacketContainer packet = new PacketContainer(PacketType.Play.Server.KICK_DISCONNECT);
        packet.getChatComponents().write(0, WrappedChatComponent.fromJson(kickJson));
        ProtocolManager protocolManager = ProtocolLibrary.getProtocolManager();
        if (player == null) {
            throw new NullPointerException(strings[0]);
        } else {
            protocolManager.sendServerPacket((Player) player, packet);
        }
    }

    private static String[] strings;

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 464094770)};
    }

    static {
        initStrings();
        INSTANCE = new KickPacketSender();
    }

    /**
     * A null protocol manager is taken to mean ProtocolLib is unavailable, and sendKick cannot
     * work then.
     */
    public final boolean isProtocolLibMissing() {
        return ProtocolLibrary.getProtocolManager() == null;
    }

    private KickPacketSender() {
    }
}
