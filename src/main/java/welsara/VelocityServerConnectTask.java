package welsara;

import org.jetbrains.annotations.NotNull;

@PlatformOnly(type = 2)
final class VelocityServerConnectTask
extends PluginService {
    @Override
    public void stop() {
        this.plugin.unregisterAll();
    }

    public VelocityServerConnectTask(@NotNull HostPlugin plugin) {
        super(plugin);
    }

    @Override
    public void execute() {
        ((ErrorHandler) this.plugin.getService(ErrorHandler.class)).start();
        BaseListener[] listeners = new BaseListener[1];
        listeners[0] = new ServerSwitchListener(this.plugin);
        this.plugin.registerListeners(listeners);
    }

    @Override
    public boolean isActive() {
        return this.plugin.getPlatformType() == 2;
    }
}
