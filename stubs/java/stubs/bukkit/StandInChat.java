// Part of the Bukkit stand-in host (a server with Vault): Vault's chat provider, with the players' prefixes and suffixes
// by name, held in memory; groups have none, and worlds are not told apart.
package stubs.bukkit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

public final class StandInChat extends Chat {
    private final Map<String, String> prefixes = new ConcurrentHashMap<>();

    public StandInChat(Permission perms) {
        super(perms);
    }

    // Null when the player (or a player without a name) has no prefix of its own.
    @Override
    public String getPlayerPrefix(String world, String player) {
        return player == null ? null : prefixes.get(player);
    }

    @Override
    public void setPlayerPrefix(String world, String player, String prefix) {
        prefixes.put(player, prefix);
    }

    // Null: no player has a suffix of its own.
    @Override
    public String getPlayerSuffix(String world, String player) {
        return null;
    }

    // Empty: no group has a prefix.
    @Override
    public String getGroupPrefix(String world, String group) {
        return "";
    }

    // Empty: no group has a suffix.
    @Override
    public String getGroupSuffix(String world, String group) {
        return "";
    }
}
