package welsara;

@InheritedMarker
abstract class BaseTask2 {
    protected final HostPlugin plugin;

    public void onReload() {
    }

    public abstract void execute();

    public boolean isActive() {
        return true;
    }

    public void stop() {
    }

    public BaseTask2(HostPlugin plugin) {
        super();
        if (plugin == null) throw new NullPointerException();
        this.plugin = plugin;
    }
}
