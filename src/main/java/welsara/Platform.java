package welsara;

// The running plug-in, for the code that is handed no Plugin2; DatabaseManager sets it when an entry class creates it.
final class Platform {
    static final Platform INSTANCE = new Platform();

    private volatile Plugin2 plugin;

    private Platform() {
    }

    Plugin2 getPlugin() {
        return this.plugin;
    }

    void setPlugin(Plugin2 plugin) {
        this.plugin = plugin;
    }
}
