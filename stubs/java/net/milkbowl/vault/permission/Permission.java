// Stand-in for the Vault API (not served by any registry here): permissions and groups held in memory; worlds are not told apart.
package net.milkbowl.vault.permission;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class Permission {
    private final String name;
    private final Map<UUID, Set<String>> playerPermissions = new ConcurrentHashMap<>();
    private final Map<UUID, List<String>> playerGroups = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> groupPermissions = new ConcurrentHashMap<>();

    public Permission(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean hasGroupSupport() {
        return true;
    }

    // The player's own permission, or one of any of its groups.
    public boolean playerHas(String world, OfflinePlayer player, String permission) {
        if (playerPermissions.getOrDefault(player.getUniqueId(), Set.of()).contains(permission)) {
            return true;
        }
        for (String group : playerGroups.getOrDefault(player.getUniqueId(), List.of())) {
            if (groupPermissions.getOrDefault(group, Set.of()).contains(permission)) {
                return true;
            }
        }
        return false;
    }

    public boolean playerAdd(String world, OfflinePlayer player, String permission) {
        return playerPermissions.computeIfAbsent(player.getUniqueId(), key -> ConcurrentHashMap.newKeySet())
                .add(permission);
    }

    public boolean groupAdd(String world, String group, String permission) {
        return groupPermissions.computeIfAbsent(group, key -> ConcurrentHashMap.newKeySet()).add(permission);
    }

    public boolean playerAddGroup(String world, OfflinePlayer player, String group) {
        List<String> groups = playerGroups.computeIfAbsent(player.getUniqueId(), key -> new CopyOnWriteArrayList<>());
        return !groups.contains(group) && groups.add(group);
    }

    public String[] getPlayerGroups(String world, OfflinePlayer player) {
        return playerGroups.getOrDefault(player.getUniqueId(), List.of()).toArray(new String[0]);
    }

    // The first group the player was added to, or null.
    public String getPrimaryGroup(Player player) {
        List<String> groups = playerGroups.getOrDefault(player.getUniqueId(), List.of());
        return groups.isEmpty() ? null : groups.get(0);
    }
}
