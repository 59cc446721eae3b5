// Stand-in for the AuthMe API (not served by any registry here): the Bukkit event of a player who has logged in.
package fr.xephi.authme.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class LoginEvent extends Event {
    private final Player player;

    public LoginEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
