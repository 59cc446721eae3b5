// Stand-in for a Velocity proxy (part of the stand-in host; its API is com.velocitypowered.api in stubs/java): the command
// manager, with commands by alias; a command line first goes through CommandExecuteEvent.
package stubs.velocity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import com.velocitypowered.api.command.Command;
import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.command.CommandMeta;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.command.SimpleCommand;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.event.command.CommandExecuteEvent;

public final class StandInCommandManager implements CommandManager {
    private record Invocation(CommandSource source, String[] arguments) implements SimpleCommand.Invocation {
    }

    private record MetaBuilder(List<String> aliases) implements CommandMeta.Builder {
        @Override
        public CommandMeta.Builder aliases(String... more) {
            for (String alias : more) {
                aliases.add(alias.toLowerCase(Locale.ROOT));
            }
            return this;
        }

        @Override
        public CommandMeta build() {
            List<String> all = List.copyOf(aliases);
            return () -> all;
        }
    }

    private final EventManager manager;
    private final Map<String, Command> commands = new ConcurrentHashMap<>();

    // Its command lines go through the given event manager.
    public StandInCommandManager(EventManager manager) {
        this.manager = manager;
    }

    @Override
    public CommandMeta.Builder metaBuilder(String alias) {
        return new MetaBuilder(new ArrayList<>()).aliases(alias);
    }

    @Override
    public void register(CommandMeta meta, Command command) {
        for (String alias : meta.getAliases()) {
            commands.put(alias, command);
        }
    }

    @Override
    public boolean hasCommand(String alias) {
        return commands.containsKey(alias.toLowerCase(Locale.ROOT));
    }

    // Runs a command line (without the leading slash); completes with whether a command ran.
    @Override
    public CompletableFuture<Boolean> executeAsync(CommandSource source, String cmdLine) {
        try {
            CommandExecuteEvent event = manager.fire(new CommandExecuteEvent(source, cmdLine)).join();
            if (!event.getResult().isAllowed()) {
                return CompletableFuture.completedFuture(false);
            }
            String[] parts = cmdLine.trim().split(" +");
            if (!(commands.get(parts[0].toLowerCase(Locale.ROOT)) instanceof SimpleCommand command)) {
                return CompletableFuture.completedFuture(false);
            }
            SimpleCommand.Invocation invocation = new Invocation(source, Arrays.copyOfRange(parts, 1, parts.length));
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
