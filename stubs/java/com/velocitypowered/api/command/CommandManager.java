// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in, the launcher and the tests call.
package com.velocitypowered.api.command;

import java.util.concurrent.CompletableFuture;

public interface CommandManager {
    CommandMeta.Builder metaBuilder(String alias);

    default void register(String alias, Command command, String... otherAliases) {
        register(metaBuilder(alias).aliases(otherAliases).build(), command);
    }

    void register(CommandMeta meta, Command command);

    CompletableFuture<Boolean> executeAsync(CommandSource source, String cmdLine);

    boolean hasCommand(String alias);
}
