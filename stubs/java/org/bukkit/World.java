// Stand-in for the Bukkit API (not served by any registry here): only the members this plug-in calls.
package org.bukkit;

public interface World {
    String getName();
}
