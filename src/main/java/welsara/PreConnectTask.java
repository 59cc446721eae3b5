package welsara;

import com.velocitypowered.api.event.player.ServerPreConnectEvent;

import org.jetbrains.annotations.NotNull;

// Velocity (ServerSwitchListener.onServerPreConnect): the login check (LoginCheck.check) of a player who
// connects to a server of the proxy, run as the event's asynchronous task.
final class PreConnectTask implements Runnable {
    private final ServerSwitchListener listener;
    private final ServerPreConnectEvent event;

    PreConnectTask(@NotNull ServerSwitchListener listener, @NotNull ServerPreConnectEvent event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void run() {
        this.listener.getPunishmentNotifier().loginCheck.check(this.event);
    }
}
