// Stand-in for the Bukkit API (not served by any registry here): the server's commands by label, which plug-ins may add to.
package org.bukkit.command;

public interface CommandMap {
    // Adds the command under its name, its aliases and fallbackPrefix:name; false when its name was already taken.
    boolean register(String fallbackPrefix, Command command);

    // The command under this label, or null.
    Command getCommand(String name);
}
