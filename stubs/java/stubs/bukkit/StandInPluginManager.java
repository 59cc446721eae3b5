// Part of the Bukkit stand-in host (its API is the stand-in in stubs/java/org/bukkit): loads and enables plug-ins, setting
// up their JavaPlugin by reflection as a server's plug-in loader does, and passes events to their @EventHandler methods.
package stubs.bukkit;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class StandInPluginManager implements PluginManager {
    private record Handler(Plugin plugin, Listener listener, Method method, Class<?> eventType,
            EventPriority priority, boolean ignoreCancelled) {
    }

    private final StandInServer server;
    private final List<Plugin> plugins = new CopyOnWriteArrayList<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    StandInPluginManager(StandInServer server) {
        this.server = server;
    }

    @Override
    public Plugin getPlugin(String name) {
        for (Plugin plugin : plugins) {
            if (plugin.getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    // Creates the description's main class, sets up its JavaPlugin fields and calls its onLoad.
    public Plugin loadPlugin(ClassLoader loader, PluginDescriptionFile description, File dataFolder)
            throws ReflectiveOperationException {
        Class<? extends JavaPlugin> mainClass =
                Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class);
        JavaPlugin plugin = mainClass.getDeclaredConstructor().newInstance();
        set(plugin, "server", server);
        set(plugin, "description", description);
        set(plugin, "dataFolder", dataFolder);
        set(plugin, "logger", Logger.getLogger(description.getName()));
        plugins.add(plugin);
        plugin.onLoad();
        return plugin;
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        setEnabled(plugin, true);
    }

    // Calls onDisable, then drops the plug-in's listeners and tasks.
    @Override
    public void disablePlugin(Plugin plugin) {
        setEnabled(plugin, false);
        unregisterEvents(plugin);
        server.getScheduler().cancelTasks(plugin);
    }

    @Override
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

    // HandlerList.unregisterAll(listener)
    public void unregisterEvents(Listener listener) {
        handlers.removeIf(handler -> handler.listener() == listener);
    }

    // HandlerList.unregisterAll(plugin)
    public void unregisterEvents(Plugin plugin) {
        handlers.removeIf(handler -> handler.plugin() == plugin);
    }

    // Calls, on this thread and by priority, every handler whose parameter type the event is.
    @Override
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

    private static void set(JavaPlugin plugin, String field, Object value) throws ReflectiveOperationException {
        Field declared = JavaPlugin.class.getDeclaredField(field);
        declared.setAccessible(true);
        declared.set(plugin, value);
    }

    // JavaPlugin.setEnabled (protected final): calls onEnable or onDisable when the state changes; what they throw goes on to the caller.
    private static void setEnabled(Plugin plugin, boolean enabled) {
        if (!(plugin instanceof JavaPlugin)) {
            return;
        }
        try {
            Method setEnabled = JavaPlugin.class.getDeclaredMethod("setEnabled", boolean.class);
            setEnabled.setAccessible(true);
            setEnabled.invoke(plugin, enabled);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException failure) {
                throw failure;
            }
            if (e.getCause() instanceof Error failure) {
                throw failure;
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
