// Stand-in for the Bukkit API (not served by any registry here): only the members this plug-in calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    UUID getUniqueId();

    // Null for a player that the server has never seen.
    String getName();

    boolean isOnline();
}
