package welsara;

import java.util.Collection;

import welsara.api.Entry;
import welsara.api.Events;

// Hands the plug-in's punishments and staff broadcasts to the public API's listeners (welsara.api.Events), off the calling thread.
final class ApiEventDispatcher {
    static final ApiEventDispatcher instance = new ApiEventDispatcher();

    private ApiEventDispatcher() {
    }

    void publish(HostPlugin plugin, Punishment punishment) {
        Collection listeners = Events.get().getListeners();
        if (!listeners.isEmpty()) {
            plugin.runAsync(new EntryAddedNotifier(listeners, toEntry(punishment)));
        }
    }

    void publish(HostPlugin plugin, String message, String permission) {
        Collection listeners = Events.get().getListeners();
        if (!listeners.isEmpty()) {
            plugin.runAsync(new BroadcastSentNotifier(listeners, plugin, message, permission));
        }
    }

    void dispatch(Events.Listener listener, Entry entry) {
        listener.entryAdded(entry);
    }

    void callListener(Events.Listener listener, String message, String permission) {
        listener.broadcastSent(message, permission);
    }

    private static Entry toEntry(Punishment punishment) {
        return new PunishmentEntry(punishment.getServerId(), punishment.getType().getId(), punishment.getUuid(), punishment.getName(),
                String.valueOf(punishment.getReason()), punishment.getExecutorUuid(), punishment.getServer(), punishment.getServerScope(),
                punishment.getIp(), punishment.getScope(), punishment.getStart(), punishment.getEnd(), punishment.getRemovedByName(),
                punishment.getRemovalReason(), punishment.isSilent(), punishment.isIpBased(), punishment.isEnforced());
    }
}
