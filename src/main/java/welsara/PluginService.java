package welsara;

@InheritedMarker
abstract class PluginService {
    protected final HostPlugin plugin;

    public void onReload() {
    }

    public abstract void execute();

    public boolean isActive() {
        return true;
    }

    public void stop() {
    }

    public PluginService(HostPlugin plugin) {
        super();
        if (plugin == null) throw new NullPointerException();
        this.plugin = plugin;
    }
}
