// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in calls.
package com.velocitypowered.api.event.player;

import java.util.Optional;

import com.velocitypowered.api.event.ResultedEvent;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.server.RegisteredServer;

public final class ServerPreConnectEvent implements ResultedEvent<ServerPreConnectEvent.ServerResult> {
    private final Player player;
    private ServerResult result;

    public ServerPreConnectEvent(Player player, RegisteredServer originalServer) {
        this.player = player;
        this.result = ServerResult.allowed(originalServer);
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public ServerResult getResult() {
        return result;
    }

    @Override
    public void setResult(ServerResult result) {
        this.result = result;
    }

    // Allowed with the server to connect to, or denied.
    public static final class ServerResult implements ResultedEvent.Result {
        private static final ServerResult DENIED = new ServerResult(null);

        private final RegisteredServer server;

        private ServerResult(RegisteredServer server) {
            this.server = server;
        }

        public static ServerResult allowed(RegisteredServer server) {
            return new ServerResult(server);
        }

        public static ServerResult denied() {
            return DENIED;
        }

        @Override
        public boolean isAllowed() {
            return server != null;
        }

        public Optional<RegisteredServer> getServer() {
            return Optional.ofNullable(server);
        }
    }
}
