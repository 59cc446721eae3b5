// Stand-in for the Bukkit API (not served by any registry here): only the members this plug-in and the stand-in host call.
package org.bukkit.event;

public abstract class Event {
    public Event() {
        this(false);
    }

    // isAsync: fired off the server's main thread (the stand-in host does not check it).
    public Event(boolean isAsync) {
    }

    public String getEventName() {
        return getClass().getSimpleName();
    }
}
