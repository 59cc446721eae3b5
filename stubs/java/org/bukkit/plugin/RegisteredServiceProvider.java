// Stand-in for the Bukkit API (not served by any registry here): only the members this plug-in calls.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
    private final T provider;

    public RegisteredServiceProvider(Class<T> service, T provider, ServicePriority priority, Plugin plugin) {
        this.provider = provider;
    }

    public T getProvider() {
        return provider;
    }
}
