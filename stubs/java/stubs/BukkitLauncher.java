// Launcher of the Bukkit stand-in (org.bukkit in stubs/java, not a real server): loads plugin.yml's main class from the plug-in's jar, enables it, passes console lines to its commands, disables it at end of input.
package stubs;

import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

public final class BukkitLauncher {
    private BukkitLauncher() {
    }

    public static void main(String[] args) throws Exception {
        Launch.useOneLineLogs();
        Path jar = Launch.pluginJar(args);
        Server server = new Server(true);
        Bukkit.setServer(server);
        Logger log = server.getLogger();
        PluginManager plugins = server.getPluginManager();

        PluginDescriptionFile description;
        try (JarFile file = new JarFile(jar.toFile())) {
            description = new PluginDescriptionFile(file.getInputStream(file.getEntry("plugin.yml")));
        }
        String title = description.getName() + " v" + description.getVersion();
        File dataFolder = Launch.pluginsFolder("bukkit").resolve(description.getName()).toFile();
        PluginJarLoader loader = new PluginJarLoader(jar, Launch.PLUGIN_PACKAGE, BukkitLauncher.class.getClassLoader(), "com.velocitypowered.");

        // Like a server, load, enable, run console commands and disable on its main thread.
        Plugin plugin = onMainThread(server, () -> {
            log.info("Loading " + title + " (main " + description.getMain() + ") from " + jar);
            try {
                Plugin loaded = plugins.loadPlugin(loader, description, dataFolder);
                log.info("Loaded " + title + ": " + Launch.origin(loaded.getClass()));
                return loaded;
            } catch (Throwable e) {
                log.log(Level.SEVERE, "Could not load " + title + ": " + e, e);
                return null;
            }
        });
        if (plugin != null) {
            onMainThread(server, () -> {
                log.info("Enabling " + title);
                try {
                    plugins.enablePlugin(plugin);
                    log.info("Enabled " + title);
                } catch (Throwable e) {
                    log.log(Level.SEVERE, "Error occurred while enabling " + title + ": " + e, e);
                }
                return null;
            });
        }

        Launch.readConsole(log, line -> {
            boolean ran = onMainThread(server, () -> {
                try {
                    return server.dispatchCommand(server.getConsoleSender(), line);
                } catch (Throwable e) {
                    log.log(Level.SEVERE, "Unhandled exception executing '" + line + "' in " + title + ": " + e, e);
                    return true;
                }
            });
            if (!ran) {
                log.info("Unknown command '" + line.split(" ")[0] + "': no enabled plug-in has registered it");
            }
        });

        if (plugin != null) {
            onMainThread(server, () -> {
                log.info("Disabling " + title);
                try {
                    plugins.disablePlugin(plugin);
                    log.info("Disabled " + title);
                } catch (Throwable e) {
                    log.log(Level.SEVERE, "Error occurred while disabling " + title + ": " + e, e);
                }
                return null;
            });
        }
        server.shutdown();
        loader.close();
        log.info("Stopped");
    }

    private static <T> T onMainThread(Server server, Callable<T> step) throws Exception {
        return server.getScheduler().callSyncMethod(null, step).get();
    }
}
