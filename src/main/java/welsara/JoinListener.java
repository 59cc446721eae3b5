package welsara;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.jetbrains.annotations.NotNull;

// Bukkit (BukkitListenerTask): the login check (LoginCheck.check) of each player who connects, before the player joins.
public final class JoinListener implements BukkitListener {
    private final PunishmentNotifier notifier;

    public JoinListener(@NotNull HostPlugin plugin) {
        this.notifier = (PunishmentNotifier) plugin.getService(PunishmentNotifier.class);
    }

    @EventHandler(priority = EventPriority.LOW)
    public final void onPreLogin(@NotNull AsyncPlayerPreLoginEvent event) {
        if (event.getLoginResult() == AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            this.notifier.loginCheck.check(event);
        }
    }
}
