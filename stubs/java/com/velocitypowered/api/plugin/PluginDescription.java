// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in calls.
package com.velocitypowered.api.plugin;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import com.velocitypowered.api.plugin.meta.PluginDependency;

public class PluginDescription {
    private final String id;
    private final String name;
    private final String version;
    private final String description;
    private final String url;
    private final List<String> authors;
    private final Collection<PluginDependency> dependencies;

    public PluginDescription(String id, String name, String version, String description, String url,
            List<String> authors, Collection<PluginDependency> dependencies) {
        this.id = id;
        this.name = name;
        this.version = version;
        this.description = description;
        this.url = url;
        this.authors = List.copyOf(authors);
        this.dependencies = List.copyOf(dependencies);
    }

    public String getId() {
        return id;
    }

    public Optional<String> getName() {
        return present(name);
    }

    public Optional<String> getVersion() {
        return present(version);
    }

    public Optional<String> getDescription() {
        return present(description);
    }

    public Optional<String> getUrl() {
        return present(url);
    }

    public List<String> getAuthors() {
        return authors;
    }

    public Collection<PluginDependency> getDependencies() {
        return dependencies;
    }

    private static Optional<String> present(String value) {
        return value == null || value.isEmpty() ? Optional.empty() : Optional.of(value);
    }
}
