// Part of the Bukkit stand-in host (a server with Vault): Vault's permission provider, which holds no permissions or
// groups (nothing gives any here); worlds are not told apart.
package stubs.bukkit;

import net.milkbowl.vault.permission.Permission;

public final class StandInPermission extends Permission {
    @Override
    public String getName() {
        return "Vault";
    }

    @Override
    public boolean hasGroupSupport() {
        return true;
    }

    @Override
    public boolean playerHas(String world, String player, String permission) {
        return false;
    }

    @Override
    public String[] getPlayerGroups(String world, String player) {
        return new String[0];
    }

    // Null: the player is in no group.
    @Override
    public String getPrimaryGroup(String world, String player) {
        return null;
    }
}
