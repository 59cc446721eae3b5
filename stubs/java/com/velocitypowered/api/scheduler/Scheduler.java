// Stand-in for the Velocity API (not served by any registry here): builds tasks that a small thread pool runs.
package com.velocitypowered.api.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Scheduler {
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "Proxy scheduler");
        thread.setDaemon(true);
        return thread;
    });

    public TaskBuilder buildTask(Object plugin, Runnable runnable) {
        return new TaskBuilder(plugin, runnable);
    }

    // Stops the thread pool.
    public void shutdown() {
        executor.shutdownNow();
    }

    public final class TaskBuilder {
        private final Object plugin;
        private final Runnable runnable;
        private long delayMillis;
        private long repeatMillis;

        private TaskBuilder(Object plugin, Runnable runnable) {
            this.plugin = plugin;
            this.runnable = runnable;
        }

        public TaskBuilder delay(long time, TimeUnit unit) {
            delayMillis = unit.toMillis(time);
            return this;
        }

        public TaskBuilder repeat(long time, TimeUnit unit) {
            repeatMillis = unit.toMillis(time);
            return this;
        }

        public ScheduledTask schedule() {
            ScheduledTask task = new ScheduledTask(plugin);
            task.start(executor, runnable, delayMillis, repeatMillis);
            return task;
        }
    }
}
