// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in, the launcher and the tests call.
package com.velocitypowered.api.event;

import java.util.concurrent.CompletableFuture;

public interface EventManager {
    void register(Object plugin, Object listener);

    <E> CompletableFuture<E> fire(E event);

    void unregisterListeners(Object plugin);

    void unregisterListener(Object plugin, Object listener);
}
