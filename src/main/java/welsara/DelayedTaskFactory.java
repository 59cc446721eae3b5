package welsara;

import java.util.concurrent.ScheduledExecutorService;

class DelayedTaskFactory {
    private ScheduledExecutorService executor;
    private long delay;

    DelayedTaskFactory(long delay, ScheduledExecutorService executor) {
        this.executor = executor;
        this.delay = delay;
    }

    void setDelay(long delay) {
        this.delay = delay;
    }

    DelayedTask createTask(Connection2 connection) {
        return this.delay == 0L ? DelayedTask.EMPTY : this.newTask(connection);
    }

    private final DelayedTask newTask(Connection2 connection) {
        DelayedTask task = new DelayedTask(connection);
        task.schedule(this.executor, this.delay);
        return task;
    }
}
