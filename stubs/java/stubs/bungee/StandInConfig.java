// Stand-in for the BungeeCord proxy (the API is served, a running proxy is not): its settings (ProxyConfig) and its config file's groups and permissions (ConfigurationAdapter), in memory.
package stubs.bungee;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.md_5.bungee.api.Favicon;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.config.ServerInfo;

public final class StandInConfig implements ProxyConfig, ConfigurationAdapter {
    private final boolean onlineMode;
    private final Map<String, ServerInfo> servers = new ConcurrentHashMap<>();
    private final Map<String, Collection<String>> groupsByUser = new ConcurrentHashMap<>();
    private final Map<String, Collection<String>> permissionsByGroup = new ConcurrentHashMap<>();

    public StandInConfig(boolean onlineMode) {
        this.onlineMode = onlineMode;
    }

    // A user's groups, as the config file's "groups" section lists them.
    public void setGroups(String user, Collection<String> groups) {
        groupsByUser.put(user, List.copyOf(groups));
    }

    // A group's permissions, as the config file's "permissions" section lists them.
    public void setPermissions(String group, Collection<String> permissions) {
        permissionsByGroup.put(group, List.copyOf(permissions));
    }

    // ProxyConfig

    @Override
    public boolean isOnlineMode() {
        return onlineMode;
    }

    @Override
    public boolean isLogCommands() {
        return true;
    }

    @Override
    public Collection<String> getDisabledCommands() {
        return List.of();
    }

    @Override
    public Map<String, ServerInfo> getServers() {
        return servers;
    }

    @Override
    public Collection<ListenerInfo> getListeners() {
        return List.of();
    }

    @Override
    public int getTimeout() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getUuid() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getRemotePingCache() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getPlayerLimit() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getServerConnectTimeout() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getRemotePingTimeout() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getThrottle() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isIpForward() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getFavicon() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Favicon getFaviconObject() {
        throw new UnsupportedOperationException();
    }

    // ConfigurationAdapter

    @Override
    public void load() {
    }

    @Override
    public Collection<String> getGroups(String user) {
        return groupsByUser.getOrDefault(user, List.of());
    }

    @Override
    public Collection<String> getPermissions(String group) {
        return permissionsByGroup.getOrDefault(group, List.of());
    }

    @Override
    public int getInt(String path, int def) {
        return def;
    }

    @Override
    public String getString(String path, String def) {
        return def;
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        return def;
    }

    @Override
    public Collection<?> getList(String path, Collection<?> def) {
        return def;
    }
}
