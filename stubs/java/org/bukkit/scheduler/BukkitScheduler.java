// Stand-in for the Bukkit API (not served by any registry here): runs tasks on one "main" thread or on a small async pool; a tick is 50 ms.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private static final long MILLIS_PER_TICK = 50L;

    private final Logger logger;
    private final ScheduledExecutorService main;
    private final ScheduledExecutorService async;
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final List<BukkitTask> tasks = new CopyOnWriteArrayList<>();
    private volatile Thread mainThread;

    public BukkitScheduler(Logger logger) {
        this.logger = logger;
        this.main = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Server thread");
            thread.setDaemon(true);
            mainThread = thread;
            return thread;
        });
        this.async = Executors.newScheduledThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "Scheduler async");
            thread.setDaemon(true);
            return thread;
        });
    }

    // Whether the calling thread is the server's main thread.
    public boolean isMainThread() {
        return Thread.currentThread() == mainThread;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0L, 0L, true);
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0L, 0L, false);
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0L, true);
    }

    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0L, false);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period, true);
    }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period, false);
    }

    // Runs the callable on the main thread.
    public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task) {
        return main.submit(task);
    }

    public void cancelTasks(Plugin plugin) {
        for (BukkitTask task : tasks) {
            if (task.getOwner() == plugin) {
                task.cancel();
            }
        }
        tasks.removeIf(BukkitTask::isDone);
    }

    // Stops both thread pools.
    public void shutdown() {
        main.shutdownNow();
        async.shutdownNow();
    }

    private BukkitTask schedule(Plugin plugin, Runnable task, long delayTicks, long periodTicks, boolean sync) {
        int id = nextId.getAndIncrement();
        Runnable body = () -> {
            try {
                task.run();
            } catch (Throwable e) {
                logger.log(Level.WARNING, "Task #" + id + " of " + plugin.getName() + " failed", e);
            }
        };
        ScheduledExecutorService executor = sync ? main : async;
        long delay = Math.max(0L, delayTicks) * MILLIS_PER_TICK;
        Future<?> future = periodTicks > 0L
                ? executor.scheduleAtFixedRate(body, delay, periodTicks * MILLIS_PER_TICK, TimeUnit.MILLISECONDS)
                : executor.schedule(body, delay, TimeUnit.MILLISECONDS);
        BukkitTask scheduled = new BukkitTask(id, plugin, sync, future);
        tasks.removeIf(BukkitTask::isDone);
        tasks.add(scheduled);
        return scheduled;
    }
}
