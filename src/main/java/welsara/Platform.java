package welsara;

// The running plug-in, for the code that is handed no HostPlugin; PluginCore sets it when an entry class creates it.
final class Platform {
    static final Platform INSTANCE = new Platform();

    private volatile HostPlugin plugin;

    private Platform() {
    }

    HostPlugin getPlugin() {
        return this.plugin;
    }

    void setPlugin(HostPlugin plugin) {
        this.plugin = plugin;
    }
}
