// Stand-in for the Velocity API (not served by any registry here): work that a handler returns for the event manager to run.
package com.velocitypowered.api.event;

public interface EventTask {
    void execute(Continuation continuation);

    static EventTask async(Runnable task) {
        return continuation -> {
            task.run();
            continuation.resume();
        };
    }
}
