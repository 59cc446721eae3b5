package welsara;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;

import stubs.bukkit.StandInServer;
import stubs.velocity.Slf4jConsoleLogger;
import stubs.velocity.StandInProxy;

// Test support: the plug-in in a host stand-in, in this JVM, with its components created as its start creates them.
final class StandInHosts {
    private StandInHosts() {
    }

    // The plug-in as a Bukkit server loads and enables it (plugin.yml's main class, onEnable).
    static BukkitPlugin bukkit(StandInServer server, Path dataFolder) throws Exception {
        Bukkit.setServer(server);
        PluginDescriptionFile description;
        try (InputStream in = StandInHosts.class.getResourceAsStream("/plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        BukkitPlugin plugin = (BukkitPlugin) server.getPluginManager().loadPlugin(StandInHosts.class.getClassLoader(), description,
                dataFolder.toFile());
        server.getPluginManager().enablePlugin(plugin);
        return plugin;
    }

    // The plug-in as a Velocity proxy creates it (its @Inject constructor) and starts it (ProxyInitializeEvent).
    static VelocityPlugin velocity(StandInProxy proxy, Path dataDirectory) {
        VelocityPlugin plugin = new VelocityPlugin(proxy, new Slf4jConsoleLogger("WelsaRa"), dataDirectory);
        proxy.getPluginManager().addPlugin(plugin);
        proxy.getEventManager().register(plugin, plugin);
        proxy.getEventManager().fire(new ProxyInitializeEvent()).join();
        return plugin;
    }

    static StandInProxy velocityProxy() {
        return new StandInProxy();
    }

    // The start's class scan (ServiceFilter.findApplicable: each component made with the plug-in, kept when the plug-in
    // registers it) and PluginCore.reloadTasks (each kept one executed), for the given component classes instead of
    // the scanned ones; returns what each step threw, by class, as the host would have caught it.
    static Map<Class<?>, Throwable> startComponents(HostPlugin plugin, PluginCore core, Class<?>... types) {
        Map<Class<?>, Throwable> failures = new LinkedHashMap<>();
        List<PluginService> kept = new ArrayList<>();
        for (Class<?> type : types) {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor(HostPlugin.class);
                constructor.setAccessible(true);
                PluginService task = (PluginService) constructor.newInstance(plugin);
                if (plugin.register(task)) {
                    kept.add(task);
                }
            } catch (ReflectiveOperationException e) {
                failures.put(type, e.getCause() != null ? e.getCause() : e);
            } catch (Throwable e) {
                failures.put(type, e);
            }
        }
        core.tasks = kept.toArray(new PluginService[0]);
        for (PluginService task : kept) {
            try {
                task.execute();
            } catch (Throwable e) {
                failures.put(task.getClass(), e);
            }
        }
        return failures;
    }

    static Path folder(String name) throws Exception {
        Path folder = Path.of("target", "test-run", name).toAbsolutePath();
        Files.createDirectories(folder);
        return folder;
    }

    // The records that every logger publishes meanwhile (they reach the root logger).
    static final class Log extends Handler implements AutoCloseable {
        final List<LogRecord> records = new CopyOnWriteArrayList<>();

        Log() {
            Logger.getLogger("").addHandler(this);
        }

        @Override
        public void publish(LogRecord record) {
            records.add(record);
        }

        // The first record whose message starts so, with its error; null if none.
        LogRecord find(String start) {
            for (LogRecord record : records) {
                if (record.getMessage() != null && record.getMessage().startsWith(start)) {
                    return record;
                }
            }
            return null;
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
            Logger.getLogger("").removeHandler(this);
        }
    }
}
