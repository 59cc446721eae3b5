// Stand-in for the Bukkit API (not served by any registry here): a task handed to the scheduler.
package org.bukkit.scheduler;

import java.util.concurrent.Future;

import org.bukkit.plugin.Plugin;

public class BukkitTask {
    private final int taskId;
    private final Plugin owner;
    private final boolean sync;
    private final Future<?> future;

    BukkitTask(int taskId, Plugin owner, boolean sync, Future<?> future) {
        this.taskId = taskId;
        this.owner = owner;
        this.sync = sync;
        this.future = future;
    }

    public int getTaskId() {
        return taskId;
    }

    public Plugin getOwner() {
        return owner;
    }

    public boolean isSync() {
        return sync;
    }

    public boolean isCancelled() {
        return future.isCancelled();
    }

    public void cancel() {
        future.cancel(false);
    }

    boolean isDone() {
        return future.isDone();
    }
}
