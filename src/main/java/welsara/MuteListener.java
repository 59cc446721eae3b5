package welsara;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.jetbrains.annotations.NotNull;

// Bukkit (BukkitListenerTask): each player's chat lines and commands go through the mute check (ChatModule's ChatHandler); a
// player who leaves is dropped from its mutes.
public final class MuteListener implements BukkitListener {
    private final ChatModule chatModule;
    private final HostPlugin plugin;

    public MuteListener(@NotNull HostPlugin plugin) {
        this.plugin = plugin;
        this.chatModule = (ChatModule) plugin.getService(ChatModule.class);
    }

    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    public final void onChat(@NotNull AsyncPlayerChatEvent event) {
        this.handle(event, event.getPlayer());
    }

    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    public final void onCommand(@NotNull PlayerCommandPreprocessEvent event) {
        this.handle(event, event.getPlayer());
    }

    @EventHandler
    public final void onQuit(@NotNull PlayerQuitEvent event) {
        this.chatModule.handleQuit(event.getPlayer().getUniqueId());
    }

    private void handle(Object event, Player player) {
        Sender sender = this.plugin.getOrCreateSender(player);
        this.chatModule.getChatHandler().handle(event, BukkitBridge.INSTANCE.getChatMessage(event), sender);
    }
}
