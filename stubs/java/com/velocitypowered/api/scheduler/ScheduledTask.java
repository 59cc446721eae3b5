// Stand-in for the Velocity API (not served by any registry here): a task handed to the scheduler, with its status.
package com.velocitypowered.api.scheduler;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ScheduledTask {
    private static final Logger LOGGER = Logger.getLogger(ScheduledTask.class.getName());

    private final Object plugin;
    private volatile TaskStatus status = TaskStatus.SCHEDULED;
    private volatile Future<?> future;

    ScheduledTask(Object plugin) {
        this.plugin = plugin;
    }

    void start(ScheduledExecutorService executor, Runnable runnable, long delayMillis, long repeatMillis) {
        Runnable body = () -> {
            if (status == TaskStatus.CANCELLED) {
                return;
            }
            try {
                runnable.run();
            } catch (Throwable e) {
                LOGGER.log(Level.WARNING, "A task of " + plugin + " failed", e);
            } finally {
                if (repeatMillis <= 0L && status == TaskStatus.SCHEDULED) {
                    status = TaskStatus.FINISHED;
                }
            }
        };
        future = repeatMillis > 0L
                ? executor.scheduleAtFixedRate(body, delayMillis, repeatMillis, TimeUnit.MILLISECONDS)
                : executor.schedule(body, delayMillis, TimeUnit.MILLISECONDS);
    }

    public Object plugin() {
        return plugin;
    }

    public TaskStatus status() {
        return status;
    }

    public void cancel() {
        status = TaskStatus.CANCELLED;
        Future<?> current = future;
        if (current != null) {
            current.cancel(false);
        }
    }
}
