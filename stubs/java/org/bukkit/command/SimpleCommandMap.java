// Stand-in for the Bukkit API (not served by any registry here): the command map that the server keeps.
package org.bukkit.command;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Server;

public class SimpleCommandMap implements CommandMap {
    protected final Map<String, Command> knownCommands = new ConcurrentHashMap<>();

    public SimpleCommandMap(Server server) {
    }

    @Override
    public boolean register(String fallbackPrefix, Command command) {
        String label = command.getName().toLowerCase(Locale.ROOT);
        knownCommands.put(fallbackPrefix.toLowerCase(Locale.ROOT) + ":" + label, command);
        for (String alias : command.getAliases()) {
            knownCommands.putIfAbsent(alias.toLowerCase(Locale.ROOT), command);
        }
        return knownCommands.putIfAbsent(label, command) == null;
    }

    @Override
    public Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase(Locale.ROOT));
    }
}
