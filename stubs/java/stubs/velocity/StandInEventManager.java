// Stand-in for a Velocity proxy (part of the stand-in host; its API is com.velocitypowered.api in stubs/java): the event
// manager, which calls the @Subscribe methods of registered listeners on the firing thread, in registration order.
package stubs.velocity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.event.EventTask;
import com.velocitypowered.api.event.Subscribe;

public final class StandInEventManager implements EventManager {
    private static final Logger LOGGER = Logger.getLogger(StandInEventManager.class.getName());

    private record Handler(Object plugin, Object listener, Method method, Class<?> eventType) {
    }

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object plugin, Object listener) {
        for (Class<?> type = listener.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(Subscribe.class) || method.isBridge() || method.getParameterCount() != 1) {
                    continue;
                }
                method.setAccessible(true);
                handlers.add(new Handler(plugin, listener, method, method.getParameterTypes()[0]));
            }
        }
    }

    @Override
    public void unregisterListener(Object plugin, Object listener) {
        handlers.removeIf(handler -> handler.plugin() == plugin && handler.listener() == listener);
    }

    @Override
    public void unregisterListeners(Object plugin) {
        handlers.removeIf(handler -> handler.plugin() == plugin);
    }

    // Calls the matching handlers on this thread; an EventTask that a handler returns runs before the next handler.
    @Override
    public <E> CompletableFuture<E> fire(E event) {
        for (Handler handler : handlers) {
            if (!handler.eventType().isInstance(event)) {
                continue;
            }
            try {
                Object result = handler.method().invoke(handler.listener(), event);
                if (result instanceof EventTask task) {
                    task.execute(() -> {
                    });
                }
            } catch (InvocationTargetException e) {
                LOGGER.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + handler.method(),
                        e.getCause());
            } catch (IllegalAccessException | RuntimeException e) {
                LOGGER.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + handler.method(), e);
            }
        }
        return CompletableFuture.completedFuture(event);
    }
}
