// Stand-in for the BungeeCord proxy (the API is served, a running proxy is not): the ProxyServer that plug-ins reach through getProxy() and ProxyServer.getInstance().
package stubs.bungee;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;

public final class StandInProxy extends ProxyServer {
    private final Logger logger = Logger.getLogger("Proxy");
    private final File pluginsFolder;
    private final StandInConfig config = new StandInConfig(true);
    private final StandInConsole console = new StandInConsole();
    private final StandInScheduler scheduler = new StandInScheduler(logger);
    private final Map<UUID, ProxiedPlayer> players = new ConcurrentHashMap<>();
    private final Set<String> channels = ConcurrentHashMap.newKeySet();
    private final PluginManager pluginManager;
    private volatile ConfigurationAdapter configurationAdapter = config;
    private volatile ReconnectHandler reconnectHandler;

    // The API's own plugin manager, over this proxy; the caller registers the proxy with ProxyServer.setInstance.
    public StandInProxy(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        this.pluginManager = new PluginManager(this);
    }

    @Override
    public String getName() {
        return "BungeeCord stand-in";
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    // The message key and its arguments (the stand-in has no message file).
    @Override
    public String getTranslation(String name, Object... args) {
        return args.length == 0 ? name : name + " " + Arrays.toString(args);
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public Collection<ProxiedPlayer> getPlayers() {
        return List.copyOf(players.values());
    }

    @Override
    public ProxiedPlayer getPlayer(String name) {
        for (ProxiedPlayer player : players.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public ProxiedPlayer getPlayer(UUID uuid) {
        return players.get(uuid);
    }

    @Override
    public Collection<ProxiedPlayer> matchPlayer(String partialName) {
        String prefix = partialName.toLowerCase(Locale.ROOT);
        return players.values().stream().filter(player -> player.getName().toLowerCase(Locale.ROOT).startsWith(prefix)).toList();
    }

    @Override
    public int getOnlineCount() {
        return players.size();
    }

    // A player joins (the stand-in has no connections of its own).
    public void addPlayer(ProxiedPlayer player) {
        players.put(player.getUniqueId(), player);
    }

    // A player leaves.
    public void removePlayer(ProxiedPlayer player) {
        players.remove(player.getUniqueId(), player);
    }

    @Override
    public Map<String, ServerInfo> getServers() {
        return config.getServers();
    }

    @Override
    public ServerInfo getServerInfo(String name) {
        return config.getServers().get(name);
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ConfigurationAdapter getConfigurationAdapter() {
        return configurationAdapter;
    }

    @Override
    public void setConfigurationAdapter(ConfigurationAdapter adapter) {
        this.configurationAdapter = adapter;
    }

    @Override
    public ReconnectHandler getReconnectHandler() {
        return reconnectHandler;
    }

    @Override
    public void setReconnectHandler(ReconnectHandler handler) {
        this.reconnectHandler = handler;
    }

    @Override
    public void registerChannel(String channel) {
        channels.add(channel);
    }

    @Override
    public void unregisterChannel(String channel) {
        channels.remove(channel);
    }

    @Override
    public Collection<String> getChannels() {
        return List.copyOf(channels);
    }

    @Override
    public CommandSender getConsole() {
        return console;
    }

    @Override
    public File getPluginsFolder() {
        return pluginsFolder;
    }

    @Override
    public StandInScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public void broadcast(String message) {
        console.sendMessage(message);
    }

    @Override
    public void broadcast(BaseComponent... message) {
        console.sendMessage(message);
    }

    @Override
    public void broadcast(BaseComponent message) {
        console.sendMessage(message);
    }

    @Override
    public Collection<String> getDisabledCommands() {
        return config.getDisabledCommands();
    }

    @Override
    public ProxyConfig getConfig() {
        return config;
    }

    // Stops the scheduler's threads (the launcher disables the plug-ins first).
    public void shutdown() {
        scheduler.shutdown();
    }

    @Override
    public void stop() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void stop(String reason) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getGameVersion() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getProtocolVersion() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Title createTitle() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ProxyServer.Unsafe unsafe() {
        throw new UnsupportedOperationException();
    }
}
