// Stand-in for the Vault API (not served by any registry here): only the members this plug-in calls; a permission
// plug-in's provider implements the abstract ones (stubs.bukkit.StandInPermission is the stand-in host's).
package net.milkbowl.vault.permission;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public abstract class Permission {
    public abstract String getName();

    public abstract boolean hasGroupSupport();

    @Deprecated
    public abstract boolean playerHas(String world, String player, String permission);

    public boolean playerHas(String world, OfflinePlayer player, String permission) {
        return playerHas(world, player.getName(), permission);
    }

    @Deprecated
    public abstract String[] getPlayerGroups(String world, String player);

    public String[] getPlayerGroups(String world, OfflinePlayer player) {
        return getPlayerGroups(world, player.getName());
    }

    @Deprecated
    public abstract String getPrimaryGroup(String world, String player);

    public String getPrimaryGroup(String world, OfflinePlayer player) {
        return getPrimaryGroup(world, player.getName());
    }

    public String getPrimaryGroup(Player player) {
        return getPrimaryGroup(player.getWorld().getName(), player);
    }
}
