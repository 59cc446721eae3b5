// Stand-in for the Velocity API (not served by any registry here): what an EventTask calls when it is done.
package com.velocitypowered.api.event;

public interface Continuation {
    void resume();
}
