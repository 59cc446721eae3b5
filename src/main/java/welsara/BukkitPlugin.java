package welsara;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.bukkit.command.CommandSender;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

// The plug-in's entry class on Bukkit servers (plugin.yml names it); PluginCore does the work that every host shares.
public class BukkitPlugin extends JavaPlugin implements HostPlugin {
    private final PluginCore core = new PluginCore(this);

    @Override
    public void onEnable() {
        this.start();
    }

    @Override
    public void onDisable() {
        this.shutdown();
    }

    @Override
    public BaseFileWriter openFile(File file) {
        return (new PluginConfigFile(this)).open(file);
    }

    @Override
    public PluginService[] createTasks() {
        return this.core.createTasks();
    }

    @Override
    public void unregisterAll() {
        HandlerList.unregisterAll(this);
    }

    @Override
    public BaseFileWriter getSettings() {
        return this.core.configFile;
    }

    @Override
    public void setPlayerSource(AbstractPlayerSource playerSource) {
        this.core.playerSource = playerSource;
    }

    @Override
    public void shutdown() {
        this.core.shutdown();
    }

    @Override
    public Sender getConsole() {
        return this.core.console;
    }

    @Override
    public void unregisterListeners(BaseListener[] listeners) {
        for (BaseListener listener : listeners) {
            HandlerList.unregisterAll((Listener) listener);
        }
    }

    @Override
    public boolean registerIfPresent(String className, BaseListener[] listeners) {
        return this.core.registerIfPresent(className, listeners);
    }

    @Override
    public Sender[] getOnlinePlayers() {
        return this.core.getOnlinePlayers();
    }

    @Override
    public long getUptime() {
        return this.core.getUptime();
    }

    @Override
    public AbstractRegistry getCommandManager() {
        return this.core.commandManager;
    }

    @Override
    public boolean register(PluginService task) {
        boolean enabled = task.isActive();
        if (enabled) {
            if (task instanceof BukkitPlayerSource) {
                this.setPlayerSource((AbstractPlayerSource) task);
            }
            if (task instanceof AbstractRegistry) {
                this.setCommandManager((AbstractRegistry) task);
            }
        }
        return enabled;
    }

    @Override
    public Sender getOrCreateSender(Object obj) {
        if (!(obj instanceof CommandSender)) {
            if (obj instanceof Sender) {
                return (Sender) obj;
            }
            throw new IllegalArgumentException();
        }
        Map cache = this.core.cache;
        String key = ((CommandSender) obj).getName();
        Sender cached = (Sender) cache.get(key);
        if (cached == null || cached.getSender() != obj) {
            cached = new CommandSenderAdapter(this, (CommandSender) obj);
            cache.put(key, cached);
        }
        return cached;
    }

    @Override
    public Sender removeSender(Object obj) {
        if (obj instanceof CommandSender) {
            return (Sender) this.core.cache.remove(((CommandSender) obj).getName());
        }
        if (obj instanceof Sender) {
            return (Sender) this.core.cache.remove(((Sender) obj).getName());
        }
        throw new IllegalArgumentException();
    }

    @Override
    public void setCommandManager(AbstractRegistry commandManager) {
        this.core.commandManager = commandManager;
    }

    @Override
    public void extractResource(String path) {
        BaseFileWriter.extractResource(this.getDataFolder(), path, false);
    }

    @Override
    public void scheduleRepeating(Runnable runnable, long delay, long interval) {
        this.getServer().getScheduler().runTaskTimer(this, runnable, delay, interval);
    }

    @Override
    public void execute(Runnable runnable) {
        this.getExecutor().execute(runnable);
    }

    @Override
    public void cancelAllTasks() {
        this.getServer().getScheduler().cancelTasks(this);
    }

    @Override
    public void start() {
        this.core.start();
    }

    @Override
    public byte getPlatformType() {
        return 0;
    }

    @Override
    public void scheduleDelayed(Runnable task, long delay) {
        this.createDelayedTask(task, delay);
    }

    @Override
    public void registerListeners(BaseListener[] listeners) {
        for (BaseListener listener : listeners) {
            this.getServer().getPluginManager().registerEvents((Listener) listener, this);
        }
    }

    @Override
    public boolean isStopping() {
        return this.core.stopping.get();
    }

    @Override
    public PluginService getService(Class cls) {
        return this.core.getTask(cls);
    }

    @Override
    public boolean isRunning() {
        return this.core.running;
    }

    @Override
    public void runAsync(Runnable task) {
        this.execute(task);
    }

    @Override
    public Map getCache() {
        return this.core.cache;
    }

    @Override
    public int getOnlineCount() {
        return this.core.getOnlineCount();
    }

    @Override
    public void scheduleRepeatingTask(Runnable task, long delay, long interval) {
        this.scheduleRepeating(task, delay, interval);
    }

    @Override
    public void createDelayedTask(Runnable task, long delay) {
        this.getServer().getScheduler().runTaskLater(this, task, delay);
    }

    // The settings file of the data folder, as the other entry classes open it.
    @Override
    public BaseFileWriter getConfigFile() {
        return this.openFile(this.getDataFolder());
    }

    @Override
    public void submit(Runnable task) {
        this.execute(task);
    }

    @Override
    public String getVersion() {
        return this.getDescription().getVersion();
    }

    @Override
    public PluginService[] getTasks() {
        return this.core.tasks;
    }

    @Override
    public ClassScanner getClassScanner() {
        return this.core.classScanner;
    }

    @Override
    public ThreadPoolExecutor getExecutor() {
        ThreadPoolExecutor executor = this.core.executor;
        if (executor == null || executor.isShutdown()) {
            if (!this.core.enabled.get()) {
                return executor;
            }
            ThreadFactoryBuilder builder = (new ThreadFactoryBuilder()).setNameFormat(this.getName());
            executor = (ThreadPoolExecutor) Executors.newCachedThreadPool(builder.build());
            this.core.executor = executor;
        }
        return executor;
    }

    public PluginCore getCore() {
        return this.core;
    }

    @Override
    public Sender getConsoleSender() {
        return this.getOrCreateSender(this.getServer().getConsoleSender());
    }
}
