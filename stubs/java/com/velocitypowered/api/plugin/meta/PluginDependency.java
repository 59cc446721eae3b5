// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in calls.
package com.velocitypowered.api.plugin.meta;

import java.util.Optional;

public final class PluginDependency {
    private final String id;
    private final String version;
    private final boolean optional;

    public PluginDependency(String id, String version, boolean optional) {
        this.id = id;
        this.version = version;
        this.optional = optional;
    }

    public String getId() {
        return id;
    }

    public Optional<String> getVersion() {
        return Optional.ofNullable(version);
    }

    public boolean isOptional() {
        return optional;
    }
}
