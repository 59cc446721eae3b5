package welsara;

abstract class AbstractPlayerSource extends PluginService {

    public abstract int getPlayerCount();

    public abstract Sender[] getPlayers();

    public AbstractPlayerSource(HostPlugin plugin) {
        super(plugin);
    }

}
