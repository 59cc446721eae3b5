// Stand-in for the Bukkit API (not served by any registry here): only the members this plug-in calls.
package org.bukkit.command;

import java.util.List;

public abstract class Command {
    private final String name;
    private List<String> aliases = List.of();

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public Command setAliases(List<String> aliases) {
        this.aliases = List.copyOf(aliases);
        return this;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
