// Stand-in for the Bukkit API (not served by any registry here): loads and enables plug-ins, and passes events to their @EventHandler methods.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private record Handler(Plugin plugin, Listener listener, Method method, Class<?> eventType,
            EventPriority priority, boolean ignoreCancelled) {
    }

    private final Server server;
    private final List<Plugin> plugins = new CopyOnWriteArrayList<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    public Plugin getPlugin(String name) {
        for (Plugin plugin : plugins) {
            if (plugin.getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    // Creates the description's main class, sets it up and calls its onLoad.
    public Plugin loadPlugin(ClassLoader loader, PluginDescriptionFile description, File dataFolder)
            throws ReflectiveOperationException {
        Class<? extends JavaPlugin> mainClass =
                Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class);
        JavaPlugin plugin = mainClass.getDeclaredConstructor().newInstance();
        plugin.init(server, description, dataFolder);
        plugins.add(plugin);
        plugin.onLoad();
        return plugin;
    }

    public void enablePlugin(Plugin plugin) {
        if (plugin instanceof JavaPlugin javaPlugin) {
            javaPlugin.setEnabled(true);
        }
    }

    // Calls onDisable, then drops the plug-in's listeners and tasks.
    public void disablePlugin(Plugin plugin) {
        if (plugin instanceof JavaPlugin javaPlugin) {
            javaPlugin.setEnabled(false);
        }
        unregisterEvents(plugin);
        server.getScheduler().cancelTasks(plugin);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Class<?> type = listener.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                EventHandler annotation = method.getAnnotation(EventHandler.class);
                if (annotation == null || method.isBridge() || method.getParameterCount() != 1
                        || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                    continue;
                }
                method.setAccessible(true);
                handlers.add(new Handler(plugin, listener, method, method.getParameterTypes()[0],
                        annotation.priority(), annotation.ignoreCancelled()));
            }
        }
    }

    public void unregisterEvents(Listener listener) {
        handlers.removeIf(handler -> handler.listener() == listener);
    }

    public void unregisterEvents(Plugin plugin) {
        handlers.removeIf(handler -> handler.plugin() == plugin);
    }

    // Calls, on this thread and by priority, every handler whose parameter type the event is.
    public void callEvent(Event event) {
        List<Handler> matching = handlers.stream()
                .filter(handler -> handler.eventType().isInstance(event))
                .sorted(Comparator.comparing(Handler::priority))
                .toList();
        for (Handler handler : matching) {
            if (handler.ignoreCancelled() && event instanceof Cancellable cancellable && cancellable.isCancelled()) {
                continue;
            }
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException e) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
                        + handler.plugin().getName(), e.getCause());
            } catch (IllegalAccessException e) {
                server.getLogger().log(Level.SEVERE, "Could not call " + handler.method(), e);
            }
        }
    }
}
