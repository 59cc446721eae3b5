package welsara;

import com.velocitypowered.api.proxy.Player;

import java.util.Collection;

@PlatformOnly(type = 2)
class VelocityPlayerSource
extends AbstractPlayerSource {
    @Override
    public Sender[] getPlayers() {
        Collection players = this.getAllPlayers();
        if (players.isEmpty()) {
            return Sender.EMPTY_ARRAY;
        }
        Sender[] senders = new Sender[players.size()];
        int i = 0;
        for (Player player : (Collection<Player>) players) {
            senders[i++] = this.plugin.getOrCreateSender(player);
        }
        return senders;
    }

    @Override
    public void execute() {
    }

    private final Collection getAllPlayers() {
        return ((VelocityPlugin) this.plugin).getProxy().getAllPlayers();
    }

    @Override
    public int getPlayerCount() {
        return this.getAllPlayers().size();
    }

    public VelocityPlayerSource(HostPlugin plugin) {
        super(plugin);
    }
}
