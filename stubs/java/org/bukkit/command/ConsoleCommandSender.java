// Stand-in for the Bukkit API (not served by any registry here): the server console as a command sender.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
