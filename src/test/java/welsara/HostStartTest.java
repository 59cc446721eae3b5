package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

// Starts and stops the plug-in's jar in each host stand-in, through the launchers of stubs/java.
class HostStartTest {
    // The plug-in's start runs PluginCore.start into ServiceFilter's class scan, which reports the class it
    // cannot load (one that needs a hidden name) and rethrows; the host catches that, and at the stop
    // PluginCore.shutdown refuses to stop a start that has not ended.
    private static void assertStartAndStop(String log, String plugin) {
        Pattern scanError = Pattern.compile("SEVERE \\[[^\\n]*" + Pattern.quote(plugin) + "\\] welsara\\.\\w+\\n");
        assertTrue(scanError.matcher(log).find(), log);
        assertTrue(log.contains("Error occurred while"), log);
        String stop = log.substring(log.indexOf("End of input: stopping"));
        assertTrue(Pattern.compile("SEVERE \\[[^\\n]*" + Pattern.quote(plugin) + "\\] \\n").matcher(stop).find(), stop);
        assertTrue(log.strip().endsWith("Stopped"), log);
    }

    private static String run(String launcher, String... jvmOptions) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        command.addAll(List.of(jvmOptions));
        String classPath = "target/classes" + File.pathSeparator + Files.readString(Path.of("target/classpath.txt")).strip();
        command.addAll(List.of("-cp", classPath, launcher, "target/welsara-2.10.0.jar"));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        process.getOutputStream().close();
        String log = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), log);
        assertEquals(0, process.exitValue(), log);
        return log;
    }

    @Test
    void bukkitServerStartsAndStopsThePlugin() throws Exception {
        String log = run("stubs.BukkitLauncher");
        assertTrue(log.contains("Loaded WelsaRa v2.10.0: welsara.BukkitPlugin from file:"), log);
        assertStartAndStop(log, "WelsaRa");
    }

    @Test
    void bungeeCordProxyStartsAndStopsThePlugin() throws Exception {
        String log = run("stubs.BungeeLauncher", "-Xshare:off", "-Djava.system.class.loader=stubs.bungee.HostClassLoader");
        assertTrue(log.contains("Loaded WelsaRa v2.10.0: welsara.BungeePlugin from file:"), log);
        assertStartAndStop(log, "WelsaRa");
    }

    @Test
    void velocityProxyStartsAndStopsThePlugin() throws Exception {
        String log = run("stubs.VelocityLauncher");
        assertTrue(log.contains("Loading WelsaRa 2.10.0 (velocity-plugin.json: welsara.VelocityPlugin) from "), log);
        assertTrue(log.contains("Created WelsaRa 2.10.0: welsara.VelocityPlugin from file:"), log);
        assertStartAndStop(log, "WelsaRa");
    }
}
