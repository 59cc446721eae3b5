// Stand-in for a Velocity proxy (part of the stand-in host; its API is com.velocitypowered.api in stubs/java): the scheduler,
// whose tasks a small pool of daemon threads runs.
package stubs.velocity;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.velocitypowered.api.scheduler.ScheduledTask;
import com.velocitypowered.api.scheduler.Scheduler;
import com.velocitypowered.api.scheduler.TaskStatus;

public final class StandInScheduler implements Scheduler {
    private static final Logger LOGGER = Logger.getLogger(StandInScheduler.class.getName());

    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "Proxy scheduler");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public TaskBuilder buildTask(Object plugin, Runnable runnable) {
        return new Builder(plugin, runnable);
    }

    // Stops the thread pool.
    public void shutdown() {
        executor.shutdownNow();
    }

    private final class Builder implements TaskBuilder {
        private final Object plugin;
        private final Runnable runnable;
        private long delayMillis;
        private long repeatMillis;

        private Builder(Object plugin, Runnable runnable) {
            this.plugin = plugin;
            this.runnable = runnable;
        }

        @Override
        public TaskBuilder delay(long time, TimeUnit unit) {
            delayMillis = unit.toMillis(time);
            return this;
        }

        @Override
        public TaskBuilder repeat(long time, TimeUnit unit) {
            repeatMillis = unit.toMillis(time);
            return this;
        }

        @Override
        public ScheduledTask schedule() {
            Task task = new Task();
            Runnable body = () -> task.run(plugin, runnable, repeatMillis <= 0L);
            task.future = repeatMillis > 0L
                    ? executor.scheduleAtFixedRate(body, delayMillis, repeatMillis, TimeUnit.MILLISECONDS)
                    : executor.schedule(body, delayMillis, TimeUnit.MILLISECONDS);
            return task;
        }
    }

    private static final class Task implements ScheduledTask {
        private volatile TaskStatus status = TaskStatus.SCHEDULED;
        private volatile Future<?> future;

        private void run(Object plugin, Runnable runnable, boolean once) {
            if (status == TaskStatus.CANCELLED) {
                return;
            }
            try {
                runnable.run();
            } catch (Throwable e) {
                LOGGER.log(Level.WARNING, "A task of " + plugin + " failed", e);
            } finally {
                if (once && status == TaskStatus.SCHEDULED) {
                    status = TaskStatus.FINISHED;
                }
            }
        }

        @Override
        public TaskStatus status() {
            return status;
        }

        @Override
        public void cancel() {
            status = TaskStatus.CANCELLED;
            Future<?> current = future;
            if (current != null) {
                current.cancel(false);
            }
        }
    }
}
