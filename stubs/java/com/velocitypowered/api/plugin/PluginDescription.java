// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in calls.
package com.velocitypowered.api.plugin;

import java.util.Collection;
import java.util.Optional;
import java.util.Set;

import com.velocitypowered.api.plugin.meta.PluginDependency;

public interface PluginDescription {
    default Optional<String> getName() {
        return Optional.empty();
    }

    default Collection<PluginDependency> getDependencies() {
        return Set.of();
    }
}
