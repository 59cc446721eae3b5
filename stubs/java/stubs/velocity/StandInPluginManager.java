// Stand-in for a Velocity proxy (part of the stand-in host; its API is com.velocitypowered.api in stubs/java): the plug-in
// manager, with the loaded plug-ins by id.
package stubs.velocity;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.plugin.PluginContainer;
import com.velocitypowered.api.plugin.PluginDescription;
import com.velocitypowered.api.plugin.PluginManager;

public final class StandInPluginManager implements PluginManager {
    private final Map<String, PluginContainer> plugins = new ConcurrentHashMap<>();

    @Override
    public Collection<PluginContainer> getPlugins() {
        return List.copyOf(plugins.values());
    }

    @Override
    public Optional<PluginContainer> getPlugin(String id) {
        return Optional.ofNullable(plugins.get(id));
    }

    // Adds a plug-in instance, described by the @Plugin annotation on its class (a name, no dependencies).
    public void addPlugin(Object instance) {
        Plugin annotation = instance.getClass().getAnnotation(Plugin.class);
        if (annotation == null) {
            throw new IllegalArgumentException(instance.getClass().getName() + " has no @Plugin annotation");
        }
        PluginDescription description = new PluginDescription() {
            @Override
            public Optional<String> getName() {
                return Optional.of(annotation.name()).filter(name -> !name.isEmpty());
            }
        };
        plugins.put(annotation.id(), () -> description);
    }
}
