// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in, the launcher and the tests call.
package com.velocitypowered.api.proxy;

import java.util.Collection;
import java.util.Optional;

import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.plugin.PluginManager;
import com.velocitypowered.api.proxy.config.ProxyConfig;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;
import com.velocitypowered.api.scheduler.Scheduler;

public interface ProxyServer {
    Collection<Player> getAllPlayers();

    Optional<RegisteredServer> getServer(String name);

    RegisteredServer registerServer(ServerInfo server);

    ConsoleCommandSource getConsoleCommandSource();

    PluginManager getPluginManager();

    EventManager getEventManager();

    CommandManager getCommandManager();

    Scheduler getScheduler();

    ProxyConfig getConfiguration();
}
