package welsara;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

import java.util.Arrays;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

public final class ChatComponentListener extends PacketAdapter {

    private final HostPlugin plugin;
    private final ErrorHandler debugLogger;

    protected static final Outcome packetType;

    private static final Outcome disconnectPacketType;

    private static String[] strings;

    static {
        initStrings();
        disconnectPacketType = new LazyValue(DisconnectLoginPacketType.INSTANCE);
        packetType = disconnectPacketType;
    }

    public void onPacketSending(@NotNull PacketEvent event) {
        try {
            PacketContainer packet = event.getPacket();
            WrappedChatComponent component = packet.getChatComponents().read(0);
            if (this.debugLogger.isDebugEnabled()) {
                this.debugLogger.debugLog(strings[1] + (component != null ? component.getJson() : null));
            }

            BaseComponent[] components = ComponentSerializer.parse(component.getJson());
            String legacyText = TextComponent.toLegacyText(Arrays.copyOf(components, components.length));

            if (this.debugLogger.isDebugEnabled()) {
                this.debugLogger.debugLog(strings[3] + legacyText);
            }

            // Only rewrite the packet when the legacy text still carries color codes
            if (StringFunctions.contains(legacyText, ChatColor.COLOR_CHAR, false, 2, null)) {
                BaseComponent[] legacyComponents = TextComponent.fromLegacyText(legacyText);
                WrappedChatComponent converted = WrappedChatComponent.fromJson(ComponentSerializer.toString(Arrays.copyOf(legacyComponents,
                        legacyComponents.length)));
                if (this.debugLogger.isDebugEnabled()) {
                    StringBuilder builder = new StringBuilder().append(strings[5]);
                    this.debugLogger.debugLog(builder.append(converted.getJson()).toString());
                }

                packet.getChatComponents().write(0, converted);
            }
        }
        catch (Throwable e) {
            ErrorHandler.reportError(this.debugLogger, e, 0, 2, null);
            PacketListeners.remove(this.debugLogger, this);
        }
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 803601251), StringDecoder.decode("", -1470040540),
                StringDecoder.decode("", 735460046), StringDecoder.decode("", -276294584),
                StringDecoder.decode("", 795775351),
                StringDecoder.decode("", -1749904427), StringDecoder.decode("", 1546506145),
                StringDecoder.decode("", 949439917), StringDecoder.decode("", -271196526)};
    }

    public static final Outcome getDisconnectPacketType() {
        return disconnectPacketType;
    }

    private static PacketAdapter.AdapterParameteters createParams(HostPlugin plugin) {
        Plugin bukkitPlugin = BukkitBridge.INSTANCE.toPlugin(plugin);
        PacketType[] types = new PacketType[1];
        types[0] = (PacketType) packetType.getValue();
        return PacketAdapter.params(bukkitPlugin, types).optionAsync();
    }

    public ChatComponentListener(@NotNull HostPlugin plugin) {
        super(createParams(plugin));
        this.plugin = plugin;
        this.debugLogger = (ErrorHandler) this.plugin.getService(ErrorHandler.class);
    }
}
