// Launcher of the BungeeCord proxy stand-in (stubs.bungee over the served API, not a real proxy): the API's PluginManager loads bungee.yml's main class from the plug-in's jar and enables it; console lines go to its commands; onDisable at end of input.
package stubs;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;

import stubs.bungee.StandInProxy;

public final class BungeeLauncher {
    private BungeeLauncher() {
    }

    @SuppressWarnings("deprecation")
    public static void main(String[] args) throws Exception {
        Launch.useOneLineLogs();
        Path jar = Launch.pluginJar(args);
        // Needs -Djava.system.class.loader=stubs.bungee.HostClassLoader (the start command gives it).
        if (canSee(ClassLoader.getSystemClassLoader(), Launch.PLUGIN_PACKAGE + "BungeePlugin")) {
            System.err.println("The class path shows the plug-in's classes to the API's plug-in class loader; start with"
                    + " -Djava.system.class.loader=stubs.bungee.HostClassLoader so that they come from " + jar);
            System.exit(2);
        }
        Path pluginsFolder = Launch.pluginsFolder("bungee");
        installOnly(jar, pluginsFolder);

        StandInProxy proxy = new StandInProxy(pluginsFolder.toFile());
        ProxyServer.setInstance(proxy);
        Logger log = proxy.getLogger();
        PluginManager plugins = proxy.getPluginManager();

        log.info("Loading plug-ins from " + pluginsFolder);
        List<LogRecord> severe = Launch.severeDuring(log, () -> {
            plugins.detectPlugins(pluginsFolder.toFile());
            plugins.loadPlugins();
            plugins.enablePlugins();
        });
        for (Plugin plugin : plugins.getPlugins()) {
            log.info("Loaded " + title(plugin) + ": " + Launch.origin(plugin.getClass()));
        }
        log.log(severe.isEmpty() ? Level.INFO : Level.SEVERE, Launch.outcome("Plug-ins loaded and enabled: "
                + plugins.getPlugins().size(), "Error occurred while loading or enabling", severe));

        Launch.readConsole(log, line -> {
            if (!plugins.dispatchCommand(proxy.getConsole(), line)) {
                log.info("Unknown command '" + line.split(" ")[0] + "': no plug-in has registered it");
            }
        });

        // As a proxy does when it stops: each plug-in's onDisable, then its listeners, commands, tasks and threads go.
        for (Plugin plugin : plugins.getPlugins()) {
            log.info("Disabling " + title(plugin));
            try {
                plugin.onDisable();
                log.info("Disabled " + title(plugin));
            } catch (Throwable e) {
                log.log(Level.SEVERE, "Error occurred while disabling " + title(plugin) + ": " + e, e);
            }
            plugins.unregisterListeners(plugin);
            plugins.unregisterCommands(plugin);
            proxy.getScheduler().cancel(plugin);
            plugin.getExecutorService().shutdownNow();
        }
        proxy.shutdown();
        log.info("Stopped");
    }

    // The jar is the only one in the plugins folder.
    private static void installOnly(Path jar, Path pluginsFolder) throws IOException {
        try (DirectoryStream<Path> old = Files.newDirectoryStream(pluginsFolder, "*.jar")) {
            for (Path file : old) {
                Files.delete(file);
            }
        }
        Files.copy(jar, pluginsFolder.resolve(jar.getFileName()), StandardCopyOption.REPLACE_EXISTING);
    }

    private static boolean canSee(ClassLoader loader, String className) {
        try {
            Class.forName(className, false, loader);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static String title(Plugin plugin) {
        return plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion();
    }
}
