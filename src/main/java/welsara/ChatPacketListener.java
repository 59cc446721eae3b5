package welsara;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public final class ChatPacketListener extends PacketAdapter {
    private final ChatModule chatHandler;
    private final PunishmentNotifier banService;
    private final ErrorHandler muteService;
    private final SqlDatabase ipService;
    private final HostPlugin plugin;
    private static final Outcome handler;
    protected static final Outcome packetType;
    private static String[] strings;

    static {
        initStrings();
        handler = new LazyValue((ObjectSupplier) ChatPacketType.INSTANCE);
        packetType = handler;
    }

    public ChatPacketListener(@NotNull HostPlugin plugin) {
        super(PacketAdapter.params(BukkitBridge.INSTANCE.toPlugin(plugin), packetTypes()).optionAsync());
        this.plugin = plugin;
        this.chatHandler = (ChatModule) this.plugin.getService(ChatModule.class);
        this.banService = (PunishmentNotifier) this.plugin.getService(PunishmentNotifier.class);
        this.muteService = (ErrorHandler) this.plugin.getService(ErrorHandler.class);
        this.ipService = (SqlDatabase) this.plugin.getService(SqlDatabase.class);
    }

    private static PacketType[] packetTypes() {
        PacketType[] packetTypes = new PacketType[1];
        Object packetType;

        packetType = ChatPacketListener.packetType.getValue();
        if (packetType == null) {
            throw new NullPointerException(ChatPacketListener.strings[3]);
        } else {
            packetTypes[0] = (PacketType) packetType;
            return packetTypes;
        }
    }

    public static final Outcome getHandler() {
        return handler;
    }

    public void onPacketReceiving(@NotNull PacketEvent event) {
        if (ChatPacketListener.packetType.getValue() != null && Preconditions.equal(event.getPacketType(), ChatPacketListener.packetType.getValue())) {
            Player player = event.getPlayer();

            if (event.isCancelled() || player == null || event.isPlayerTemporary()) {
                return;
            }

            PacketContainer packet;
            packet = event.getPacket();
            Preconditions.checkNotNullWithMessage(packet, ChatPacketListener.strings[0]);
            String fallback = (String) packet.getStrings().readSafely(0);
            ChatHandler handlerInstance;

            handlerInstance = this.chatHandler.getChatHandler();
            String message;
            message = fallback;
            if (fallback == null) {
                message = ChatPacketListener.strings[1];
            }

            Sender sender = this.plugin.getOrCreateSender(player);
            Preconditions.checkNotNullWithMessage(sender, ChatPacketListener.strings[2]);
            handlerInstance.handle(event, message, sender);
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
