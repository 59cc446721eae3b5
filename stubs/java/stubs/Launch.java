// Launcher part shared by the stand-in hosts' launchers: the plug-in's jar, the run folder, one-line logs and the console's input.
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

final class Launch {
    static final String DEFAULT_JAR = "target/welsara-2.10.0.jar";
    static final String PLUGIN_PACKAGE = "welsara.";

    private Launch() {
    }

    // What the console does with one command line.
    interface ConsoleCommand {
        void run(String line) throws Exception;
    }

    // Call first: "HH:mm:ss LEVEL [logger] message" on one line.
    static void useOneLineLogs() {
        if (System.getProperty("java.util.logging.SimpleFormatter.format") == null) {
            System.setProperty("java.util.logging.SimpleFormatter.format", "%1$tT %4$s [%3$s] %5$s%6$s%n");
        }
    }

    // The plug-in's jar: the first argument, else the default; stops if it is missing.
    static Path pluginJar(String[] args) {
        Path jar = Path.of(args.length > 0 ? args[0] : DEFAULT_JAR).toAbsolutePath().normalize();
        if (!Files.isRegularFile(jar)) {
            System.err.println("No plug-in jar at " + jar + " (build it with: mvn -B package)");
            System.exit(2);
        }
        return jar;
    }

    // target/run/<host>/plugins, created.
    static Path pluginsFolder(String host) throws IOException {
        return Files.createDirectories(Path.of("target", "run", host, "plugins").toAbsolutePath());
    }

    // Hands each non-blank line of standard input (a leading slash dropped) to the console, until end of input.
    static void readConsole(Logger log, ConsoleCommand console) throws Exception {
        log.info("Reading console commands from standard input (end of input stops)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.startsWith("/")) {
                line = line.substring(1);
            }
            if (!line.isEmpty()) {
                log.info("Console issued command: " + line);
                console.run(line);
            }
        }
        log.info("End of input: stopping");
    }

    // Where a class was loaded from (what the plug-in's own class scanner reads).
    static String origin(Class<?> type) {
        return type.getName() + " from " + type.getProtectionDomain().getCodeSource().getLocation();
    }

    // Runs the step and returns the SEVERE records that the logger (or a child) published meanwhile.
    static List<LogRecord> severeDuring(Logger logger, Runnable step) {
        List<LogRecord> severe = new ArrayList<>();
        Handler watcher = new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getLevel().intValue() >= Level.SEVERE.intValue()) {
                    severe.add(record);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        logger.addHandler(watcher);
        try {
            step.run();
        } finally {
            logger.removeHandler(watcher);
        }
        return severe;
    }

    // The success line, or the failure line with the first error that the host logged.
    static String outcome(String done, String failed, List<LogRecord> severe) {
        if (severe.isEmpty()) {
            return done;
        }
        LogRecord first = severe.get(0);
        return failed + ": the host caught " + (first.getThrown() != null ? first.getThrown() : first.getMessage());
    }
}
