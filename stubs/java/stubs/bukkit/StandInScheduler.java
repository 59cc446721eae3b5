// Part of the Bukkit stand-in host (its API is the stand-in in stubs/java/org/bukkit): the scheduler, which runs tasks on one "main" thread; a tick is 50 ms.
package stubs.bukkit;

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
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class StandInScheduler implements BukkitScheduler {
    private static final long MILLIS_PER_TICK = 50L;

    private record Task(Plugin owner, Future<?> future) implements BukkitTask {
    }

    private final Logger logger;
    private final ScheduledExecutorService main;
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final List<Task> tasks = new CopyOnWriteArrayList<>();
    private volatile Thread mainThread;

    StandInScheduler(Logger logger) {
        this.logger = logger;
        this.main = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Server thread");
            thread.setDaemon(true);
            mainThread = thread;
            return thread;
        });
    }

    // Whether the calling thread is the server's main thread.
    boolean isMainThread() {
        return Thread.currentThread() == mainThread;
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0L);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period);
    }

    @Override
    public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task) {
        return main.submit(task);
    }

    @Override
    public void cancelTasks(Plugin plugin) {
        for (Task task : tasks) {
            if (task.owner() == plugin) {
                task.future().cancel(false);
            }
        }
        tasks.removeIf(task -> task.future().isDone());
    }

    // Stops the main thread.
    void shutdown() {
        main.shutdownNow();
    }

    private BukkitTask schedule(Plugin plugin, Runnable task, long delayTicks, long periodTicks) {
        int id = nextId.getAndIncrement();
        Runnable body = () -> {
            try {
                task.run();
            } catch (Throwable e) {
                logger.log(Level.WARNING, "Task #" + id + " of " + plugin.getName() + " failed", e);
            }
        };
        long delay = Math.max(0L, delayTicks) * MILLIS_PER_TICK;
        Future<?> future = periodTicks > 0L
                ? main.scheduleAtFixedRate(body, delay, periodTicks * MILLIS_PER_TICK, TimeUnit.MILLISECONDS)
                : main.schedule(body, delay, TimeUnit.MILLISECONDS);
        Task scheduled = new Task(plugin, future);
        tasks.removeIf(old -> old.future().isDone());
        tasks.add(scheduled);
        return scheduled;
    }
}
