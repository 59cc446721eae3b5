// Stand-in for the Velocity API (not served by any registry here): a command that the manager runs with an invocation; only the members this plug-in implements.
package com.velocitypowered.api.command;

import java.util.List;

public interface InvocableCommand<I extends CommandInvocation<?>> extends Command {
    void execute(I invocation);

    default List<String> suggest(I invocation) {
        return List.of();
    }

    default boolean hasPermission(I invocation) {
        return true;
    }
}
