package welsara;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

// The plug-in as each host's entry class runs it (BukkitPlugin, BungeePlugin, VelocityPlugin); PluginCore does the shared work.
interface HostPlugin {
    PluginService[] NO_TASKS = new PluginService[0];

    Logger getLogger();

    BaseFileWriter openFile(File file);

    PluginService[] createTasks();

    void unregisterAll();

    BaseFileWriter getSettings();

    void setPlayerSource(AbstractPlayerSource playerSource);

    void shutdown();

    Sender getConsole();

    void unregisterListeners(BaseListener[] listeners);

    boolean registerIfPresent(String className, BaseListener[] listeners);

    Sender[] getOnlinePlayers();

    long getUptime();

    AbstractRegistry getCommandManager();

    boolean register(PluginService task);

    Sender getOrCreateSender(Object obj);

    Sender removeSender(Object obj);

    void setCommandManager(AbstractRegistry commandManager);

    void extractResource(String resourcePath);

    void scheduleRepeating(Runnable runnable, long delay, long interval);

    void execute(Runnable runnable);

    String getName();

    void cancelAllTasks();

    void start();

    byte getPlatformType();

    void scheduleDelayed(Runnable task, long delay);

    void registerListeners(BaseListener[] listeners);

    boolean isStopping();

    PluginService getService(Class cls);

    boolean isRunning();

    void runAsync(Runnable task);

    Map getCache();

    int getOnlineCount();

    void scheduleRepeatingTask(Runnable task, long delay, long interval);

    void createDelayedTask(Runnable task, long delay);

    boolean isEnabled();

    BaseFileWriter getConfigFile();

    void submit(Runnable task);

    String getVersion();

    PluginService[] getTasks();

    ClassScanner getClassScanner();

    ThreadPoolExecutor getExecutor();

    File getDataFolder();

    Sender getConsoleSender();
}
