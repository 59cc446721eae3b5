package welsara;

import org.jetbrains.annotations.NotNull;

@PlatformOnly(type = 1)
final class BungeeServerConnectTask
extends PluginService {
    public BungeeServerConnectTask(@NotNull HostPlugin plugin) {
        super(plugin);
    }

    @Override
    public boolean isActive() {
        return this.plugin.getPlatformType() == 1;
    }

    @Override
    public void execute() {
        ((ErrorHandler) this.plugin.getService(ErrorHandler.class)).start();
        BaseListener[] listeners = new BaseListener[1];
        listeners[0] = new BungeeLoginCheckListener(this.plugin);
        this.plugin.registerListeners(listeners);
    }

    @Override
    public void stop() {
        this.plugin.unregisterAll();
    }
}
