// Stand-in for the Bukkit API (not served by any registry here): a task handed to the scheduler (this plug-in calls none of its members).
package org.bukkit.scheduler;

public interface BukkitTask {
}
