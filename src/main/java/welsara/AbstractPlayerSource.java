package welsara;

abstract class AbstractPlayerSource extends PluginService {

    public abstract int getPlayerCount();

    public abstract CommandSender2[] getPlayers();

    public AbstractPlayerSource(HostPlugin plugin) {
        super(plugin);
    }

}
