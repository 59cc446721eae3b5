package welsara;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.entity.Player;

// JSON chat for Bukkit players, where the server has the chat component API; CommandSenderAdapter sends plain text otherwise.
final class JsonChat {
    private static final boolean SUPPORTED = hasChatApi();

    private JsonChat() {
    }

    static boolean isSupported() {
        return SUPPORTED;
    }

    static void send(Player player, String json) {
        player.sendMessage(TextComponent.toLegacyText(ComponentSerializer.parse(json)));
    }

    private static boolean hasChatApi() {
        try {
            Class.forName(ComponentSerializer.class.getName(), false, JsonChat.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
