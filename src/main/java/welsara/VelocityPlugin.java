/*
 * Velocity proxy entry point that implements HostPlugin by forwarding most calls to a shared
 * PluginCore and adapting the rest to Velocity's APIs. Proxy initialize and shutdown events drive
 * core start and shutdown. Senders are cached in the core's map, keyed by player name or a fixed
 * key for other sources. Listeners go through the proxy event manager, and tasks are built on the
 * proxy scheduler and kept in a synchronized list that is pruned of finished tasks. Background
 * work runs on a cached thread pool that is created on demand.
 */
package welsara;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.inject.Inject;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.scheduler.ScheduledTask;
import com.velocitypowered.api.scheduler.TaskStatus;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.logging.Logger;

@Plugin(
        id = "welsara",
        name = "WelsaRa",
        version = "2.10.0",
        url = "https://www.spigotmc.org/resources/welsara.3715/",
        description = "Lightweight banning plugin with full UUID support.",
        authors = {"ExampleDev"}
)
class VelocityPlugin implements HostPlugin {
    // Built with this instance before the constructor body runs, so PluginCore receives a plugin
    // whose proxy, logger and data directory are not yet set.
    private final PluginCore core = new PluginCore(this);
    private final ProxyServer proxy;
    private final Slf4jLoggerAdapter logger;
    private final Path dataDirectory;
    // Holds every task scheduled through this class so cancelAllTasks can cancel them; compound
    // operations lock the list itself.
    private final List tasks = Collections.synchronizedList(new ArrayList());
    private static String[] messages;

    static {
        initMessages();
    }

    @Subscribe
    public void onProxyInitialize(ProxyInitializeEvent event) {
        this.start();
    }

    @Override
    public Logger getLogger() {
        return this.logger;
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
        this.proxy.getEventManager().unregisterListeners(this);
    }

    @Subscribe
    public void onProxyShutdown(ProxyShutdownEvent event) {
        this.shutdown();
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

    // Velocity injects the proxy, its SLF4J logger and the plugin's data directory; the logger is
    // wrapped so the rest of the code can use java.util.logging.
    @Inject
    public VelocityPlugin(ProxyServer server, org.slf4j.Logger logger, @DataDirectory Path dataDirectory) {
        this.proxy = server;
        this.logger = new Slf4jLoggerAdapter(logger, this.getName());
        this.dataDirectory = dataDirectory;
    }

    @Override
    public void unregisterListeners(BaseListener[] listeners) {
        for (BaseListener listener : listeners) {
            proxy.getEventManager().unregisterListener(this, listener);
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
        // Inactive tasks are not registered and return false; active ones that are a player source
        // or a command registry are also installed into the core.
        boolean enabled = task.isActive();
        if (enabled) {
            if (task instanceof VelocityPlayerSource) {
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
        Sender sender;
        // Only Velocity command sources are wrapped and cached; a Sender passes through unchanged
        // and anything else throws IllegalArgumentException.
        if (!(obj instanceof CommandSource)) {
            if (obj instanceof Sender) {
                sender = (Sender) obj;
            } else {
                throw new IllegalArgumentException();
            }
        } else {
            Map cache = this.core.cache;
            // Players are keyed by username; every other command source, such as the console,
            // shares one stored key.
            String key = obj instanceof Player ? ((Player) obj).getUsername() : VelocityPlugin.messages[6];
            Sender cached = (Sender) cache.get(key);
            // A cached entry is reused only if it wraps this very object; a different object under
            // the same key, such as a new connection, gets a fresh VelocitySender that replaces
            // the old one.
            if (cached == null || cached.getSender() != obj) {
                cached = new VelocitySender(this, (CommandSource) obj);
                cache.put(key, cached);
            }
            sender = cached;
        }
        return sender;
    }

    @Override
    public Sender removeSender(Object obj) {
        // A Sender is removed by its name, a player by username and any other command source by a
        // fixed stored key; other objects throw.
        if (!(obj instanceof CommandSource)) {
            if (obj instanceof Sender) {
                return (Sender) this.core.cache.remove(((Sender) obj).getName());
            }
            throw new IllegalArgumentException();
        } else {
            return (Sender) this.core.cache.remove(obj instanceof Player ? ((Player) obj).getUsername() : VelocityPlugin.messages[5]);
        }
    }

    @Override
    public void setCommandManager(AbstractRegistry commandManager) {
        this.core.commandManager = commandManager;
    }

    @Override
    public void extractResource(String name) {
        BaseFileWriter.extractResource(this.getDataFolder(), name, false);
    }

    @Override
    public void scheduleRepeating(Runnable runnable, long delay, long interval) {
        // Finished tasks are pruned first so the list does not grow with every scheduling call.
        this.purgeFinishedTasks();
        // Delay and interval count 50 ms steps, so delay 20 and interval 100 give a first run
        // after 1000 ms and then one every 5000 ms.
        this.tasks.add(this.proxy.getScheduler().buildTask(this, runnable).delay(delay * 50L, TimeUnit.MILLISECONDS).repeat(interval * 50L, TimeUnit.MILLISECONDS).schedule());
    }

    public ProxyServer getProxy() {
        return this.proxy;
    }

    @Override
    public void execute(Runnable runnable) {
        this.getExecutor().execute(runnable);
    }

    @Override
    public String getName() {
        return VelocityPlugin.messages[1];
    }

    @Override
    public void cancelAllTasks() {
        this.purgeFinishedTasks();
        // Holding the list's lock keeps tasks from being added between cancelling and clearing, so
        // none is dropped uncancelled.
        synchronized (this.tasks) {
            this.tasks.forEach((Consumer<ScheduledTask>) ScheduledTask::cancel);
            this.tasks.clear();
        }
    }

    @Override
    public void start() {
        this.core.start();
    }

    @Override
    public byte getPlatformType() {
        return 2;
    }

    @Override
    public void scheduleDelayed(Runnable task, long delay) {
        this.createDelayedTask(task, delay);
    }

    @Override
    public void registerListeners(BaseListener[] listeners) {
        for (BaseListener listener : listeners) {
            proxy.getEventManager().register(this, listener);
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

    public void purgeFinishedTasks() {
        synchronized (this.tasks) {
            // Any task whose status is no longer SCHEDULED, that is finished or cancelled, is
            // dropped.
            this.tasks.removeIf((Predicate<ScheduledTask>) t -> t.status() != TaskStatus.SCHEDULED);
        }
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
        // A negative delay is rejected with the stored message followed by the value.
        if (delay < 0L) {
            throw new IllegalArgumentException(VelocityPlugin.messages[4] + delay);
        }

        this.purgeFinishedTasks();
        this.tasks.add(this.proxy.getScheduler().buildTask(this, task).delay(delay * 50L, TimeUnit.MILLISECONDS).schedule());
    }

    private static final void initMessages() {
        messages = new String[]{
                StringDecoder.decode("", -88263061),
                StringDecoder.decode("", 1612003281),
                StringDecoder.decode("", -933006414),
                StringDecoder.decode("", -50971819),
                StringDecoder.decode("", 1918957538),
                StringDecoder.decode("", 1268261034),
                StringDecoder.decode("", -37714993)
        };
    }

    // isRunning and isEnabled both read the same running flag of the core.
    @Override
    public boolean isEnabled() {
        return this.core.running;
    }

    @Override
    public BaseFileWriter getConfigFile() {
        // The config file sits in the data folder under a stored file name and is opened through a
        // new PluginConfigFile on each call.
        return this.openFile(new File(this.getDataFolder(), VelocityPlugin.messages[0]));
    }

    @Override
    public void submit(Runnable task) {
        this.execute(task);
    }

    @Override
    public String getVersion() {
        return VelocityPlugin.messages[3];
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
        // The pool is rebuilt when missing or shut down, but only while the core's enabled flag is
        // set; otherwise the current value, possibly null or shut down, is returned as is.
        ThreadPoolExecutor executor = this.core.executor;
        if (executor == null || executor.isShutdown()) {
            if (!this.core.enabled.get()) {
                return executor;
            }
            // Threads are named from the plugin name plus a stored suffix, the whole string
            // serving as ThreadFactoryBuilder's name format.
            ThreadFactoryBuilder builder = (new ThreadFactoryBuilder()).setNameFormat(this.getName() + VelocityPlugin.messages[2]);

            // A cached pool creates threads as needed and reuses idle ones.
            executor = (ThreadPoolExecutor) Executors.newCachedThreadPool(builder.build());
            this.core.executor = executor;
        }
        return executor;
    }

    public PluginCore getCore() {
        return this.core;
    }

    // The name under which the console's sender is kept.
    String getConsoleName() {
        return VelocityPlugin.messages[6];
    }

    @Override
    public File getDataFolder() {
        return this.dataDirectory.toFile();
    }

    @Override
    public Sender getConsoleSender() {
        // The console's sender comes from the same cache as players, under its fixed key.
        return this.getOrCreateSender(this.proxy.getConsoleCommandSource());
    }
}
