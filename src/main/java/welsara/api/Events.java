package welsara.api;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

// The plug-in's events for other plug-ins: a listener added through Events.get().register hears of each punishment entry and each staff broadcast.
public final class Events {
    private static final Events instance = new Events();

    private final Collection<Listener> listeners = new CopyOnWriteArrayList<>();

    private Events() {
    }

    public static Events get() {
        return instance;
    }

    public void register(Listener listener) {
        this.listeners.add(listener);
    }

    public void unregister(Listener listener) {
        this.listeners.remove(listener);
    }

    // The listeners now registered, for the plug-in to call.
    public Collection<Listener> getListeners() {
        return Collections.unmodifiableCollection(this.listeners);
    }

    public interface Listener {
        // A punishment entry (ban, mute, warn, kick) that the plug-in made.
        default void entryAdded(Entry entry) {
        }

        // A staff broadcast: its message and the permission that sees it.
        default void broadcastSent(String message, String permission) {
        }
    }
}
