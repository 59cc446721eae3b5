package welsara;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketAdapter;

import org.jetbrains.annotations.NotNull;

// ProtocolLib packet listeners of a component: remove takes one off ProtocolLib (ChatComponentListener, after it failed).
final class PacketListeners {
    public static final void remove(@NotNull PluginService component, @NotNull PacketAdapter listener) {
        ProtocolLibrary.getProtocolManager().removePacketListener(listener);
    }

    private PacketListeners() {
    }
}
