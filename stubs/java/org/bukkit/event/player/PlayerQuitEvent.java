// Stand-in for the Bukkit API (not served by any registry here): a player has left the server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
    public PlayerQuitEvent(Player who, String quitMessage) {
        super(who);
    }
}
