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
import java.util.UUID;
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

    // What a player does when a line of standard input asks for it (see readConsole).
    interface PlayerActions {
        void join(String name) throws Exception;

        void chat(String name, String text) throws Exception;

        void command(String name, String line) throws Exception;

        void switchServer(String name, String server) throws Exception;
    }

    // Hands each non-blank line of standard input (a leading slash dropped) to the console, until end of input; a line
    // "@join Name", "@chat Name text", "@cmd Name /command" or "@switch Name server" is a player's doing instead.
    static void readConsole(Logger log, ConsoleCommand console, PlayerActions players) throws Exception {
        log.info("Reading console commands from standard input (end of input stops)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.startsWith("@")) {
                String[] parts = line.substring(1).split(" +", 3);
                String text = parts.length > 2 ? parts[2] : "";
                if (parts.length < 2 || !List.of("join", "chat", "cmd", "switch").contains(parts[0])) {
                    log.warning("Not a player line: " + line + " (@join Name, @chat Name text, @cmd Name /command, @switch Name server)");
                } else if (parts[0].equals("join")) {
                    players.join(parts[1]);
                } else if (parts[0].equals("chat")) {
                    players.chat(parts[1], text);
                } else if (parts[0].equals("cmd")) {
                    players.command(parts[1], text.startsWith("/") ? text.substring(1) : text);
                } else {
                    players.switchServer(parts[1], text);
                }
                continue;
            }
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

    // The id that an offline-mode host gives a player's name.
    static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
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
