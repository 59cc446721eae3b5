// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in calls.
package com.velocitypowered.api.plugin;

import java.util.Optional;

public class PluginContainer {
    private final PluginDescription description;
    private final Object instance;

    public PluginContainer(PluginDescription description, Object instance) {
        this.description = description;
        this.instance = instance;
    }

    public PluginDescription getDescription() {
        return description;
    }

    public Optional<?> getInstance() {
        return Optional.ofNullable(instance);
    }
}
