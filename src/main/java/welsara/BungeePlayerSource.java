package welsara;

import java.util.Collection;

import net.md_5.bungee.api.connection.ProxiedPlayer;

@PlatformOnly(type = 1)
class BungeePlayerSource
extends AbstractPlayerSource {
    @Override
    public int getPlayerCount() {
        return ((BungeePlugin)this.plugin).getProxy().getPlayers().size();
    }

    public BungeePlayerSource(HostPlugin plugin) {
        super(plugin);
    }

    @Override
    public void execute() {
    }

    @Override
    public Sender[] getPlayers() {
        Collection<ProxiedPlayer> players = ((BungeePlugin)this.plugin).getProxy().getPlayers();
        if (players.isEmpty()) {
            return Sender.EMPTY_ARRAY;
        }
        Sender[] senders = new Sender[players.size()];
        int i = 0;
        for (ProxiedPlayer player : players) {
            senders[i++] = this.plugin.getOrCreateSender(player);
        }
        return senders;
    }
}
