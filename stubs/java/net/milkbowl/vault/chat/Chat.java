// Stand-in for the Vault API (not served by any registry here): only the members this plug-in calls; a chat plug-in's
// provider implements the abstract ones (stubs.bukkit.StandInChat is the stand-in host's).
package net.milkbowl.vault.chat;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public abstract class Chat {
    public Chat(Permission perms) {
    }

    @Deprecated
    public abstract String getPlayerPrefix(String world, String player);

    public String getPlayerPrefix(String world, OfflinePlayer player) {
        return getPlayerPrefix(world, player.getName());
    }

    public String getPlayerPrefix(Player player) {
        return getPlayerPrefix(player.getWorld().getName(), player);
    }

    @Deprecated
    public abstract void setPlayerPrefix(String world, String player, String prefix);

    public void setPlayerPrefix(String world, OfflinePlayer player, String prefix) {
        setPlayerPrefix(world, player.getName(), prefix);
    }

    @Deprecated
    public abstract String getPlayerSuffix(String world, String player);

    public String getPlayerSuffix(String world, OfflinePlayer player) {
        return getPlayerSuffix(world, player.getName());
    }

    public String getPlayerSuffix(Player player) {
        return getPlayerSuffix(player.getWorld().getName(), player);
    }

    public abstract String getGroupPrefix(String world, String group);

    public abstract String getGroupSuffix(String world, String group);
}
