// Stand-in for the Bukkit API (not served by any registry here): only the members this plug-in and the stand-in host call; a tick is 50 ms.
package org.bukkit.scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);

    // Runs the callable on the server's main thread.
    <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task);

    void cancelTasks(Plugin plugin);
}
