// Stand-in for the Velocity API (not served by any registry here): the loaded plug-ins, by id.
package com.velocitypowered.api.plugin;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class PluginManager {
    private final Map<String, PluginContainer> plugins = new ConcurrentHashMap<>();

    public Collection<PluginContainer> getPlugins() {
        return List.copyOf(plugins.values());
    }

    public Optional<PluginContainer> getPlugin(String id) {
        return Optional.ofNullable(plugins.get(id));
    }

    // Adds a plug-in instance, described by the @Plugin annotation on its class.
    public PluginContainer addPlugin(Object instance) {
        Plugin annotation = instance.getClass().getAnnotation(Plugin.class);
        if (annotation == null) {
            throw new IllegalArgumentException(instance.getClass().getName() + " has no @Plugin annotation");
        }
        PluginDescription description = new PluginDescription(annotation.id(), annotation.name(),
                annotation.version(), annotation.description(), annotation.url(), List.of(annotation.authors()),
                List.of());
        PluginContainer container = new PluginContainer(description, instance);
        plugins.put(annotation.id(), container);
        return container;
    }
}
