package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The profile lookups and the update check, on a plug-in whose settings turn debug level 1 on.
class NetworkTest {
    private final List<LogRecord> logged = new CopyOnWriteArrayList<>();

    private HostPlugin startPlugin(Path folder) throws Exception {
        Files.writeString(folder.resolve("config.yml"), "log-level: 1\n");
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) { logged.add(record); }
            public void flush() { }
            public void close() { }
        });
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        ErrorHandler[] handler = new ErrorHandler[1];
        BaseFileWriter[] settings = new BaseFileWriter[1];
        HostPlugin plugin = (HostPlugin) Proxy.newProxyInstance(HostPlugin.class.getClassLoader(), new Class<?>[]{HostPlugin.class}, (proxy, method, args) -> switch (method.getName()) {
            case "getLogger" -> logger;
            case "getService" -> handler[0];
            case "getSettings" -> settings[0];
            case "getDataFolder" -> folder.toFile();
            case "getExecutor" -> executor;
            case "hashCode" -> 0;
            default -> null;
        });
        settings[0] = new ConfigFile(plugin).open(folder.resolve("config.yml").toFile());
        handler[0] = new ErrorHandler(plugin);
        handler[0].start();
        Platform.INSTANCE.setPlugin(plugin);
        return plugin;
    }

    // The profile server's address is hidden, so each lookup stops at the address: the error goes to the
    // debug log and the lookup answers that it found nothing. An offline-mode id is not looked up at all.
    @Test
    void aLookupWhoseAddressCannotBeOpenedFindsNothingAndLogsWhy(@TempDir Path folder) throws Exception {
        startPlugin(folder);
        assertNull(UuidFetcher.instance.lookup("Notch"));
        assertNull(UuidFetcher.instance.fetchName("069a79f4-44e9-4726-a5be-fca90e38aaf5"));
        assertEquals(2, logged.size());
        logged.forEach(record -> assertInstanceOf(MalformedURLException.class, record.getThrown()));

        assertNull(UuidFetcher.instance.fetchName("5a5a53f6-b6c0-3a9e-a3c4-1a4b0f2b9b2a"));
        assertEquals(2, logged.size());
    }

    // The first check runs at once, the next one two days later.
    @Test
    void theUpdateCheckRunsAtOnceAndThenEveryTwoDays(@TempDir Path folder) throws Exception {
        UpdateCheckTask task = new UpdateCheckTask(startPlugin(folder));
        task.execute();
        Field field = UpdateCheckTask.class.getDeclaredField("scheduler");
        field.setAccessible(true);
        ScheduledThreadPoolExecutor scheduler = (ScheduledThreadPoolExecutor) field.get(task);
        long deadline = System.currentTimeMillis() + 10_000;
        while (scheduler.getCompletedTaskCount() + scheduler.getQueue().size() < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        ScheduledFuture<?> next = (ScheduledFuture<?>) scheduler.getQueue().peek();
        long hours = next.getDelay(TimeUnit.HOURS);
        assertTrue(hours == 47 || hours == 48, String.valueOf(hours));
        assertEquals(1, logged.size());
        task.stop();
        assertTrue(scheduler.isShutdown());
    }
}
