// Stand-in for the Bukkit API (not served by any registry here): the server, as plug-ins see it (stubs.bukkit.StandInServer is the stand-in host's).
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    Logger getLogger();

    boolean getOnlineMode();

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    ServicesManager getServicesManager();

    Messenger getMessenger();

    ConsoleCommandSender getConsoleSender();

    // The plug-in command under this label, or null.
    PluginCommand getPluginCommand(String name);

    List<World> getWorlds();

    Collection<? extends Player> getOnlinePlayers();

    OfflinePlayer getOfflinePlayer(UUID id);

    boolean isPrimaryThread();

    // Runs a command line (without the leading slash); false when no command has its label.
    boolean dispatchCommand(CommandSender sender, String commandLine);
}
