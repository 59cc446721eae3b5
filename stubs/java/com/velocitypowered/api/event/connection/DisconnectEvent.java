// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in calls.
package com.velocitypowered.api.event.connection;

import com.velocitypowered.api.proxy.Player;

public final class DisconnectEvent {
    private final Player player;

    public DisconnectEvent(Player player, LoginStatus loginStatus) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public enum LoginStatus {
        SUCCESSFUL_LOGIN
    }
}
