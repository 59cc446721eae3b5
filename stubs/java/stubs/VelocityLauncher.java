// Launcher of the Velocity stand-in (com.velocitypowered.api in stubs/java, not a real proxy): creates the plug-in's @Plugin class from its jar through its @Inject constructor, fires ProxyInitializeEvent, passes console lines to its commands, fires ProxyShutdownEvent at end of input.
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.google.inject.Guice;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.config.ProxyConfig;

import stubs.velocity.Slf4jConsoleLogger;

public final class VelocityLauncher {
    private VelocityLauncher() {
    }

    public static void main(String[] args) throws Exception {
        Launch.useOneLineLogs();
        Path jar = Launch.pluginJar(args);
        Logger log = Logger.getLogger("Proxy");
        ProxyServer proxy = new ProxyServer(new ProxyConfig(true));
        EventManager events = proxy.getEventManager();
        PluginJarLoader loader = new PluginJarLoader(jar, Launch.PLUGIN_PACKAGE, VelocityLauncher.class.getClassLoader(), "org.bukkit.", "net.md_5.bungee.", "com.comphenix.", "net.milkbowl.", "fr.xephi.");

        Object plugin = null;
        String title = jar.getFileName().toString();
        try {
            Class<?> main = findPluginClass(jar, loader);
            Plugin annotation = main.getAnnotation(Plugin.class);
            title = annotation.name() + " " + annotation.version();
            log.info("Loading " + title + " (@Plugin " + main.getName() + ") from " + jar);
            Path dataDirectory = Launch.pluginsFolder("velocity").resolve(annotation.id());
            plugin = Guice.createInjector(binder -> {
                binder.bind(ProxyServer.class).toInstance(proxy);
                binder.bind(org.slf4j.Logger.class).toInstance(new Slf4jConsoleLogger(annotation.name()));
                binder.bind(Path.class).annotatedWith(DataDirectory.class).toInstance(dataDirectory);
            }).getInstance(main);
            log.info("Created " + title + ": " + Launch.origin(plugin.getClass()));
            proxy.getPluginManager().addPlugin(plugin);
            events.register(plugin, plugin);
        } catch (Throwable e) {
            log.log(Level.SEVERE, "Could not load " + title + ": " + e, e);
        }

        if (plugin != null) {
            log.info("Firing ProxyInitializeEvent to " + title);
            List<LogRecord> severe = Launch.severeDuring(Logger.getLogger(EventManager.class.getName()),
                    () -> events.fire(new ProxyInitializeEvent()).join());
            log.log(severe.isEmpty() ? Level.INFO : Level.SEVERE, Launch.outcome("Enabled " + title, "Error occurred while enabling " + title, severe));
        }

        Launch.readConsole(log, line -> {
            try {
                if (!proxy.getCommandManager().executeAsync(proxy.getConsoleCommandSource(), line).join()) {
                    log.info("Unknown command '" + line.split(" ")[0] + "': no plug-in has registered it");
                }
            } catch (RuntimeException e) {
                log.log(Level.SEVERE, "Error executing '" + line + "': " + e, e);
            }
        });

        if (plugin != null) {
            log.info("Firing ProxyShutdownEvent to " + title);
            List<LogRecord> severe = Launch.severeDuring(Logger.getLogger(EventManager.class.getName()),
                    () -> events.fire(new ProxyShutdownEvent()).join());
            log.log(severe.isEmpty() ? Level.INFO : Level.SEVERE, Launch.outcome("Disabled " + title, "Error occurred while disabling " + title, severe));
            events.unregisterListeners(plugin);
        }
        proxy.shutdown();
        loader.close();
        log.info("Stopped");
    }

    // The one class of the plug-in's package that carries @Plugin (the jar has no plug-in description file); classes are looked at without being initialised.
    private static Class<?> findPluginClass(Path jar, ClassLoader loader) throws IOException, ClassNotFoundException {
        byte[] marker = ("L" + Plugin.class.getName().replace('.', '/') + ";").getBytes(StandardCharsets.UTF_8);
        String prefix = Launch.PLUGIN_PACKAGE.replace('.', '/');
        List<Class<?>> found = new ArrayList<>();
        try (JarFile file = new JarFile(jar.toFile())) {
            for (Enumeration<JarEntry> entries = file.entries(); entries.hasMoreElements(); ) {
                JarEntry entry = entries.nextElement();
                String name = entry.getName();
                if (!name.startsWith(prefix) || !name.endsWith(".class")) {
                    continue;
                }
                byte[] bytes;
                try (InputStream in = file.getInputStream(entry)) {
                    bytes = in.readAllBytes();
                }
                if (contains(bytes, marker)) {
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                    if (type.isAnnotationPresent(Plugin.class)) {
                        found.add(type);
                    }
                }
            }
        }
        if (found.size() != 1) {
            throw new IllegalStateException("Expected one @Plugin class in " + jar + ", found " + found);
        }
        return found.get(0);
    }

    private static boolean contains(byte[] bytes, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= bytes.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (bytes[i + j] != part[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
