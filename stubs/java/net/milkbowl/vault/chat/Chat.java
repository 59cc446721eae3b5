// Stand-in for the Vault API (not served by any registry here): prefixes and suffixes held in memory; worlds are not told apart.
package net.milkbowl.vault.chat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class Chat {
    private final Map<UUID, String> playerPrefixes = new ConcurrentHashMap<>();
    private final Map<UUID, String> playerSuffixes = new ConcurrentHashMap<>();
    private final Map<String, String> groupPrefixes = new ConcurrentHashMap<>();
    private final Map<String, String> groupSuffixes = new ConcurrentHashMap<>();

    // Null when the player has no prefix of its own.
    public String getPlayerPrefix(String world, OfflinePlayer player) {
        return playerPrefixes.get(player.getUniqueId());
    }

    public String getPlayerPrefix(Player player) {
        return getPlayerPrefix(player.getWorld().getName(), player);
    }

    public void setPlayerPrefix(String world, OfflinePlayer player, String prefix) {
        playerPrefixes.put(player.getUniqueId(), prefix);
    }

    // Null when the player has no suffix of its own.
    public String getPlayerSuffix(String world, OfflinePlayer player) {
        return playerSuffixes.get(player.getUniqueId());
    }

    public String getPlayerSuffix(Player player) {
        return getPlayerSuffix(player.getWorld().getName(), player);
    }

    public void setPlayerSuffix(String world, OfflinePlayer player, String suffix) {
        playerSuffixes.put(player.getUniqueId(), suffix);
    }

    // Empty when the group (or a null group) has no prefix.
    public String getGroupPrefix(String world, String group) {
        return group == null ? "" : groupPrefixes.getOrDefault(group, "");
    }

    public void setGroupPrefix(String world, String group, String prefix) {
        groupPrefixes.put(group, prefix);
    }

    // Empty when the group (or a null group) has no suffix.
    public String getGroupSuffix(String world, String group) {
        return group == null ? "" : groupSuffixes.getOrDefault(group, "");
    }

    public void setGroupSuffix(String world, String group, String suffix) {
        groupSuffixes.put(group, suffix);
    }
}
