/*
 * Listens through ProtocolLib, with async handling, for one incoming packet type held lazily in a
 * static Outcome. Services are resolved from the host plugin in the constructor. A received packet
 * of that type is handed on only if it is not cancelled and comes from a real, non-temporary
 * player. Its first string field then goes, with the event and the player's Sender, to the chat
 * module's current handler.
 */
package welsara;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public final class ChatPacketListener extends PacketAdapter {
    private final ChatModule chatModule;
    private final PunishmentNotifier notifier;
    private final ErrorHandler errorHandler;
    private final SqlDatabase database;
    private final HostPlugin plugin;
    private static final Outcome chatPacketType;
    protected static final Outcome packetType;
    private static String[] strings;

    static {
        // Runs first because packetTypes indexes strings; packetType then aliases the same
        // Outcome.
        initStrings();
        chatPacketType = new LazyValue(ChatPacketType.INSTANCE);
        packetType = chatPacketType;
    }

    public ChatPacketListener(@NotNull HostPlugin plugin) {
        // A null lazy type makes packetTypes throw, so construction fails before the adapter is
        // registered.
        super(PacketAdapter.params(BukkitBridge.INSTANCE.toPlugin(plugin), packetTypes()).optionAsync());
        this.plugin = plugin;
        this.chatModule = (ChatModule) this.plugin.getService(ChatModule.class);
        this.notifier = (PunishmentNotifier) this.plugin.getService(PunishmentNotifier.class);
        this.errorHandler = (ErrorHandler) this.plugin.getService(ErrorHandler.class);
        this.database = (SqlDatabase) this.plugin.getService(SqlDatabase.class);
    }

    private static PacketType[] packetTypes() {
        PacketType[] packetTypes = new PacketType[1];
        Object packetType = ChatPacketListener.packetType.getValue();
        if (packetType == null) {
            throw new NullPointerException(ChatPacketListener.strings[3]);
        } else {
            packetTypes[0] = (PacketType) packetType;
            return packetTypes;
        }
    }

    public static final Outcome getChatPacketType() {
        return chatPacketType;
    }

    public void onPacketReceiving(@NotNull PacketEvent event) {
        // The type is checked again here, so any other packet type reaching this adapter is
        // ignored.
        if (ChatPacketListener.packetType.getValue() != null && Preconditions.equal(event.getPacketType(), ChatPacketListener.packetType.getValue())) {
            Player player = event.getPlayer();

            // Temporary players are skipped along with cancelled or playerless events.
            if (event.isCancelled() || player == null || event.isPlayerTemporary()) {
                return;
            }

            PacketContainer packet = event.getPacket();
            Preconditions.checkNotNullWithMessage(packet, ChatPacketListener.strings[0]);
            // readSafely yields null when index 0 is missing, and the stored default text replaces
            // it.
            String fallback = packet.getStrings().readSafely(0);
            // Fetched per packet, so the handler the chat module holds at that moment receives the
            // message.
            ChatHandler handler = this.chatModule.getChatHandler();
            String message = fallback;
            if (fallback == null) {
                message = ChatPacketListener.strings[1];
            }

            Sender sender = this.plugin.getOrCreateSender(player);
            Preconditions.checkNotNullWithMessage(sender, ChatPacketListener.strings[2]);
            handler.handle(event, message, sender);
        }
    }

    private static final void initStrings() {
        strings = new String[]{
                StringDecoder.decode("", -1021589943),
                StringDecoder.decode("", 256096085),
                StringDecoder.decode("", -738027870),
                StringDecoder.decode("", 1710509149)
        };
    }

}
