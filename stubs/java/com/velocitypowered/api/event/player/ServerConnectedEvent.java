// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in calls.
package com.velocitypowered.api.event.player;

import java.util.Optional;

import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.server.RegisteredServer;

public final class ServerConnectedEvent {
    private final Player player;
    private final RegisteredServer server;
    private final RegisteredServer previousServer;

    public ServerConnectedEvent(Player player, RegisteredServer server, RegisteredServer previousServer) {
        this.player = player;
        this.server = server;
        this.previousServer = previousServer;
    }

    public Player getPlayer() {
        return player;
    }

    public RegisteredServer getServer() {
        return server;
    }

    public Optional<RegisteredServer> getPreviousServer() {
        return Optional.ofNullable(previousServer);
    }
}
