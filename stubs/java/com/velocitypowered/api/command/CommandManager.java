// Stand-in for the Velocity API (not served by any registry here): commands by alias; a command line first goes through CommandExecuteEvent.
package com.velocitypowered.api.command;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.event.command.CommandExecuteEvent;

public class CommandManager {
    private record SimpleInvocation(CommandSource source, String alias, String[] arguments)
            implements SimpleCommand.Invocation {
    }

    private final EventManager eventManager;
    private final Map<String, Command> commands = new ConcurrentHashMap<>();

    public CommandManager(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    public void register(String alias, Command command, String... otherAliases) {
        commands.put(alias.toLowerCase(Locale.ROOT), command);
        for (String other : otherAliases) {
            commands.put(other.toLowerCase(Locale.ROOT), command);
        }
    }

    public void unregister(String alias) {
        commands.remove(alias.toLowerCase(Locale.ROOT));
    }

    public boolean hasCommand(String alias) {
        return commands.containsKey(alias.toLowerCase(Locale.ROOT));
    }

    // Runs a command line (without the leading slash); completes with whether a command ran.
    public CompletableFuture<Boolean> executeAsync(CommandSource source, String cmdLine) {
        try {
            CommandExecuteEvent event = eventManager.fire(new CommandExecuteEvent(source, cmdLine)).join();
            if (!event.getResult().isAllowed()) {
                return CompletableFuture.completedFuture(false);
            }
            String[] parts = cmdLine.trim().split(" +");
            String alias = parts[0];
            if (!(commands.get(alias.toLowerCase(Locale.ROOT)) instanceof SimpleCommand command)) {
                return CompletableFuture.completedFuture(false);
            }
            SimpleCommand.Invocation invocation =
                    new SimpleInvocation(source, alias, Arrays.copyOfRange(parts, 1, parts.length));
            if (!command.hasPermission(invocation)) {
                return CompletableFuture.completedFuture(false);
            }
            command.execute(invocation);
            return CompletableFuture.completedFuture(true);
        } catch (RuntimeException e) {
            return CompletableFuture.failedFuture(e);
        }
    }
}
