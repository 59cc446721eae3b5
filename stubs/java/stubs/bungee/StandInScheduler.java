// Stand-in for the BungeeCord proxy (the API is served, a running proxy is not): the TaskScheduler, on a small pool of daemon threads.
package stubs.bungee;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public final class StandInScheduler implements TaskScheduler {
    private final Logger logger;
    private final ScheduledExecutorService threads = Executors.newScheduledThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "Proxy scheduler");
        thread.setDaemon(true);
        return thread;
    });
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();

    public StandInScheduler(Logger logger) {
        this.logger = logger;
    }

    private final class Task implements ScheduledTask {
        private final int id = nextId.getAndIncrement();
        private final Plugin owner;
        private final Runnable task;
        private volatile Future<?> future;

        private Task(Plugin owner, Runnable task) {
            this.owner = owner;
            this.task = task;
        }

        private void run(boolean once) {
            try {
                task.run();
            } catch (Throwable e) {
                logger.log(Level.WARNING, "Task #" + id + " of " + owner.getDescription().getName() + " failed", e);
            } finally {
                if (once) {
                    tasks.remove(id);
                }
            }
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public Plugin getOwner() {
            return owner;
        }

        @Override
        public Runnable getTask() {
            return task;
        }

        @Override
        public void cancel() {
            tasks.remove(id);
            Future<?> current = future;
            if (current != null) {
                current.cancel(false);
            }
        }
    }

    @Override
    public void cancel(int id) {
        Task task = tasks.get(id);
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public void cancel(ScheduledTask task) {
        task.cancel();
    }

    @Override
    public int cancel(Plugin plugin) {
        int cancelled = 0;
        for (Task task : tasks.values()) {
            if (task.owner == plugin) {
                task.cancel();
                cancelled++;
            }
        }
        return cancelled;
    }

    @Override
    public ScheduledTask runAsync(Plugin owner, Runnable task) {
        return schedule(owner, task, 0L, TimeUnit.MILLISECONDS);
    }

    @Override
    public ScheduledTask schedule(Plugin owner, Runnable task, long delay, TimeUnit unit) {
        Task scheduled = new Task(owner, task);
        tasks.put(scheduled.id, scheduled);
        scheduled.future = threads.schedule(() -> scheduled.run(true), delay, unit);
        return scheduled;
    }

    @Override
    public ScheduledTask schedule(Plugin owner, Runnable task, long delay, long period, TimeUnit unit) {
        Task scheduled = new Task(owner, task);
        tasks.put(scheduled.id, scheduled);
        scheduled.future = threads.scheduleAtFixedRate(() -> scheduled.run(false), delay, period, unit);
        return scheduled;
    }

    // The plug-in's own executor service, which the API's Plugin creates.
    @Override
    @SuppressWarnings("deprecation")
    public Unsafe unsafe() {
        return Plugin::getExecutorService;
    }

    // Stops the threads.
    public void shutdown() {
        threads.shutdownNow();
    }
}
