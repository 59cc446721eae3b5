package welsara;

import com.zaxxer.hikari.util.IsolationLevel;
import com.zaxxer.hikari.util.UtilityElf;

import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class LiteUtils {

    private LiteUtils() {
    }

    public static int parseTransactionIsolation(String name) {
        if (name != null) {
            try {
                return IsolationLevel.valueOf(name.toUpperCase(Locale.ENGLISH)).getLevelId();
            } catch (IllegalArgumentException ex1) {
                try {
                    int level = Integer.parseInt(name);
                    for (IsolationLevel l : IsolationLevel.values()) {
                        if (l.getLevelId() == level) {
                            return l.getLevelId();
                        }
                    }
                    throw new IllegalArgumentException("Invalid transaction isolation value: " + name);
                } catch (NumberFormatException ex2) {
                    throw new IllegalArgumentException("Invalid transaction isolation value: " + name, ex2);
                }
            }
        }
        return -1;
    }

    public static <T> T newInstance(String className, Class<T> superType, Object[] args) {
        if (className == null) {
            return null;
        }
        try {
            Class<?> cls = LiteUtils.class.getClassLoader().loadClass(className);
            if (args.length == 0) {
                return superType.cast(cls.getDeclaredConstructor().newInstance());
            } else {
                Class<?>[] argTypes = new Class<?>[args.length];
                for (int i = 0; i < args.length; i++) {
                    argTypes[i] = args[i].getClass();
                }
                return superType.cast(cls.getConstructor(argTypes).newInstance(args));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String trimToNull(String s) {
        return s == null ? null : s.trim().isEmpty() ? null : s.trim();
    }

    public static ThreadPoolExecutor newBoundedThreadPool(
        int queueSize,
        String threadName,
        ThreadFactory threadFactory,
        RejectedExecutionHandler rejectedExecutionHandler
    ) {
        if (threadFactory == null) {
            threadFactory = new UtilityElf.DefaultThreadFactory(threadName);
        }
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(queueSize);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1,
            1,
            5,
            TimeUnit.SECONDS,
            workQueue,
            threadFactory,
            rejectedExecutionHandler
        );
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ThreadPoolExecutor newThreadPool(
        BlockingQueue<Runnable> workQueue,
        String threadName,
        ThreadFactory threadFactory,
        RejectedExecutionHandler rejectedExecutionHandler
    ) {
        if (threadFactory == null) {
            threadFactory = new UtilityElf.DefaultThreadFactory(threadName);
        }
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1,
            1,
            5,
            TimeUnit.SECONDS,
            workQueue,
            threadFactory,
            rejectedExecutionHandler
        );
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }
}
