// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in calls.
package com.velocitypowered.api.scheduler;

public interface ScheduledTask {
    TaskStatus status();

    void cancel();
}
