// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in calls.
package com.velocitypowered.api.command;

import java.util.List;

public interface SimpleCommand extends Command {
    void execute(Invocation invocation);

    default boolean hasPermission(Invocation invocation) {
        return true;
    }

    default List<String> suggest(Invocation invocation) {
        return List.of();
    }

    interface Invocation {
        CommandSource source();

        String alias();

        String[] arguments();
    }
}
