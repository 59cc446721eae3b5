// Stand-in for the Bukkit API (not served by any registry here): only the members this plug-in and the stand-in host call.
package org.bukkit.plugin;

public interface ServicesManager {
    <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);

    // The provider of the highest priority, or null.
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
