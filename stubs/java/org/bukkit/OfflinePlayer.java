// Stand-in for the Bukkit API (not served by any registry here): only the members this plug-in calls.
package org.bukkit;

import java.util.UUID;

public class OfflinePlayer {
    private final UUID uniqueId;
    private final String name;

    public OfflinePlayer(UUID uniqueId, String name) {
        this.uniqueId = uniqueId;
        this.name = name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return name;
    }

    public boolean isOnline() {
        return false;
    }
}
