package welsara;

import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.event.EventHandler;
import net.md_5.bungee.event.EventPriority;

import org.jetbrains.annotations.NotNull;

// BungeeCord (BungeeServerConnectTask): the login check (LoginCheck.check) of each player who connects to a server of
// the proxy, with that server's bans; ServerSwitchListener does it on Velocity.
public final class BungeeLoginCheckListener implements BungeeListener {
    private final PunishmentNotifier notifier;

    public BungeeLoginCheckListener(@NotNull HostPlugin plugin) {
        this.notifier = (PunishmentNotifier) plugin.getService(PunishmentNotifier.class);
    }

    @EventHandler(priority = EventPriority.LOW)
    public final void onServerConnect(@NotNull ServerConnectEvent event) {
        if (!event.isCancelled()) {
            this.notifier.loginCheck.check(event);
        }
    }
}
