package welsara;

import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;

import org.jetbrains.annotations.NotNull;

// Velocity: while a lockdown with a message holds (Lockdown registers this listener), refuses the connections to
// the server it names, but those of players with the lockdown's bypass permission; a player who is on no server yet is
// disconnected.
final class ProxyLoginListener implements VelocityListener {
    private final PunishmentNotifier notifier;

    public ProxyLoginListener(@NotNull HostPlugin plugin) {
        this.notifier = (PunishmentNotifier) plugin.getService(PunishmentNotifier.class);
    }

    @Subscribe
    public final void onServerPreConnect(@NotNull ServerPreConnectEvent event) {
        Lockdown lockdown = this.notifier.lockdown;
        if (lockdown != null && lockdown.getMessage() != null && event.getResult().isAllowed()
                && !event.getPlayer().hasPermission(lockdown.getBypassPermission())
                && Token.PREFIX_HANDLER.namesMatch(lockdown.getServer(), ProxyHelper.INSTANCE.getServerName(event))) {
            lockdown.sendMessage(event, lockdown.getMessage().toString(), true);
        }
    }
}
