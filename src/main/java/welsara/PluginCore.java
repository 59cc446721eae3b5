/*
 * Drives the host plugin's lifecycle. Start records the start time, loads the console, config and
 * services, and marks the core running. Shutdown stops every service, cancels scheduled work,
 * clears the cache and drains the executor. Three atomic flags coordinate these: starting blocks
 * shutdown in the middle of startup, enabled makes a repeated start shut down first, and stopping
 * marks that teardown is in progress. Services live in the tasks array, which shutdown and getTask
 * read, and the log texts are looked up by index in messages.
 */
package welsara;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

class PluginCore {
    private final HostPlugin plugin;

    protected AbstractRegistry commandManager;
    protected PluginService[] tasks = HostPlugin.NO_TASKS;
    protected AbstractPlayerSource playerSource;
    protected Map cache = new ConcurrentHashMap();
    protected long startTime;
    protected ClassScanner classScanner;
    protected Sender console;
    protected BaseFileWriter configFile;
    protected ThreadPoolExecutor executor;

    protected AtomicBoolean enabled = new AtomicBoolean(false);
    protected AtomicBoolean starting = new AtomicBoolean(false);
    protected AtomicBoolean stopping = new AtomicBoolean(false);

    protected boolean running;

    private static String[] messages;

    private static final void initMessages() {
        messages = new String[]{
                StringDecoder.decode("", -549324029),
                StringDecoder.decode("", -222860671),
                StringDecoder.decode("", -656900149),
                StringDecoder.decode("", 831167796),
                StringDecoder.decode("", -738931954),
                StringDecoder.decode("", 2100362956)
        };
    }

    static {
        initMessages();
    }

    public PluginCore(HostPlugin plugin) {
        this.plugin = plugin;
        this.classScanner = new ClassScanner(plugin);
        Platform.INSTANCE.setPlugin(plugin);
    }

    public void shutdown() {
        // Refused while start is in progress; it logs messages[2] and leaves all state untouched.
        if (starting.get()) {
            plugin.getLogger().severe(messages[2]);
            return;
        }

        stopping.set(true);
        enabled.set(false);
        running = false;

        for (PluginService component : tasks) {
            component.stop();
        }

        plugin.cancelAllTasks();
        plugin.unregisterAll();
        configFile = null;
        cache.clear();

        ThreadPoolExecutor executor = this.executor;
        if (executor != null) {
            try {
                executor.shutdown();
                // Waits at most two seconds for queued jobs; on interrupt the stack trace is
                // printed and teardown still completes.
                executor.awaitTermination(2L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        plugin.getLogger().info(getStopMessage());
        console = null;
        this.executor = null;
        stopping.set(false);
    }

    public long getUptime() {
        // Milliseconds since the last start; meaningful only after start has set startTime.
        return System.currentTimeMillis() - startTime;
    }

    public String getStopMessage() {
        return 'v' + plugin.getVersion() + messages[3];
    }

    public void reloadTasks() {
        // Replaces the service array, then executes each service that plugin.getTasks returns.
        tasks = plugin.createTasks();

        for (PluginService task : plugin.getTasks()) {
            task.execute();
        }
    }

    public void start() {
        // A second start without an intervening shutdown logs a warning and tears the old state
        // down before initializing again.
        if (enabled.get()) {
            plugin.getLogger().warning(messages[0]);
            shutdown();
        }

        startTime = System.currentTimeMillis();
        enabled.set(true);
        starting.set(true);
        console = plugin.getConsoleSender();
        new DatabaseImpl(plugin);

        try {
            plugin.extractResource(messages[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        configFile = plugin.getConfigFile();
        reloadTasks();

        plugin.getLogger().info(getStartMessage());

        // running is set and starting is cleared last, so shutdown is accepted only once
        // initialization has finished.
        classScanner.setCaching(false);
        running = true;
        starting.set(false);
    }

    public String getStartMessage() {
        return 'v' + plugin.getVersion() + messages[4] + plugin.getUptime() + messages[5];
    }

    public int getOnlineCount() {
        AbstractPlayerSource playerSource = this.playerSource;
        // Without a player source the count is 0, and getOnlinePlayers returns the shared empty
        // array.
        return playerSource != null ? playerSource.getPlayerCount() : 0;
    }

    public Sender[] getOnlinePlayers() {
        AbstractPlayerSource playerSource = this.playerSource;
        return playerSource != null ? playerSource.getPlayers() : Sender.EMPTY_ARRAY;
    }

    public boolean registerIfPresent(String className, BaseListener[] listeners) {
        try {
            // Loading the class by name only probes whether it is present; listeners are
            // registered only when it resolves, otherwise the method returns false.
            Class.forName(className);
            plugin.registerListeners(listeners);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public PluginService getTask(Class clazz) {
        for (PluginService task : tasks) {
            // Exact class identity is required, so a subclass instance does not match; returns
            // null when no service matches.
            if (task.getClass() == clazz) {
                return task;
            }
        }
        return null;
    }

    public PluginService[] createTasks() {
        return ServiceFilter.findApplicable(plugin);
    }
}
