package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

// A player's lines (@join, @chat, @cmd, @switch) in each launcher, with the plug-in's jar and its real start: the start
// aborts in its class scan (see HostStartTest) before any component registers a listener, so each host fires its events
// and nothing of the plug-in refuses the player (the only listener Velocity cannot pass to is the start's own).
class PlayerLinesTest {
    private static final String LINES = "@join Alice\n@chat Alice hello there\n@cmd Alice /msg Bob hi\n@switch Alice survival\n@chat Bob hi\n";

    private static String run(String launcher, String... jvmOptions) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        command.addAll(List.of(jvmOptions));
        String classPath = "target/classes" + File.pathSeparator + Files.readString(Path.of("target/classpath.txt")).strip();
        command.addAll(List.of("-cp", classPath, launcher, "target/welsara-2.10.0.jar"));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(LINES.getBytes(StandardCharsets.UTF_8));
        }
        String log = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), log);
        assertEquals(0, process.exitValue(), log);
        assertFalse(Pattern.compile("Could not pass (?!Proxy(Initialize|Shutdown)Event)").matcher(log).find(), log);
        assertTrue(log.contains("Bob is not online"), log);
        return log;
    }

    @Test
    void bukkitServerFiresThePlayersEvents() throws Exception {
        String log = run("stubs.BukkitLauncher");
        assertTrue(log.contains("Alice joined the game (10920508-d5d8-3eed-93d2-92f193afe7d7, 127.0.0.1)"), log);
        assertTrue(log.contains("<Alice> hello there (to 1 players)"), log);
        assertTrue(log.contains("Alice issued an unknown command: /msg Bob hi"), log);
        assertTrue(log.contains("A Bukkit server has no other server to send Alice to"), log);
    }

    @Test
    void bungeeCordProxyFiresThePlayersEvents() throws Exception {
        String log = run("stubs.BungeeLauncher", "-Xshare:off", "-Djava.system.class.loader=stubs.bungee.HostClassLoader");
        assertTrue(log.contains("Alice joined the proxy (10920508-d5d8-3eed-93d2-92f193afe7d7)"), log);
        assertTrue(log.contains("Alice is on lobby"), log);
        assertTrue(log.contains("<Alice> hello there"), log);
        assertTrue(log.contains("The command of Alice is not the proxy's (it goes to the server): /msg Bob hi"), log);
        assertTrue(log.contains("Alice is on survival"), log);
    }

    @Test
    void velocityProxyFiresThePlayersEvents() throws Exception {
        String log = run("stubs.VelocityLauncher");
        assertTrue(log.contains("Alice joined the proxy (10920508-d5d8-3eed-93d2-92f193afe7d7)"), log);
        assertTrue(log.contains("Alice is on lobby"), log);
        assertTrue(log.contains("<Alice> hello there"), log);
        assertTrue(log.contains("The command of Alice was refused or is not the proxy's (it goes to the server): /msg Bob hi"), log);
        assertTrue(log.contains("Alice is on survival"), log);
    }
}
