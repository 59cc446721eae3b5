// Stand-in for the Velocity API (not served by any registry here): work that a handler returns for the event manager to run.
package com.velocitypowered.api.event;

public final class EventTask {
    private final Runnable task;
    private final boolean async;

    private EventTask(Runnable task, boolean async) {
        this.task = task;
        this.async = async;
    }

    public static EventTask async(Runnable task) {
        return new EventTask(task, true);
    }

    public boolean requiresAsync() {
        return async;
    }

    public void execute() {
        task.run();
    }
}
