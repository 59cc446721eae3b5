package welsara;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerLoginEvent;
import org.jetbrains.annotations.NotNull;

// Bukkit: while a lockdown with a message holds (Lockdown registers this listener), refuses the players who log in
// when the lockdown names this server, but those with the lockdown's bypass permission.
public final class BukkitLoginListener implements BukkitListener {
    private final PunishmentNotifier notifier;
    private final ErrorHandler errorHandler;

    public BukkitLoginListener(@NotNull HostPlugin plugin) {
        this.notifier = (PunishmentNotifier) plugin.getService(PunishmentNotifier.class);
        this.errorHandler = (ErrorHandler) plugin.getService(ErrorHandler.class);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public final void onLogin(@NotNull PlayerLoginEvent event) {
        Lockdown lockdown = this.notifier.lockdown;
        if (lockdown != null && lockdown.getMessage() != null && event.getResult() == PlayerLoginEvent.Result.ALLOWED
                && !event.getPlayer().hasPermission(lockdown.getBypassPermission())
                && Token.PREFIX_HANDLER.namesMatch(this.errorHandler.getConfig().getDefaultServer(), lockdown.getServer())) {
            lockdown.sendMessage(event, lockdown.getMessage().toString(), true);
        }
    }
}
