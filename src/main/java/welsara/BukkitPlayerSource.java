package welsara;

import java.util.Collection;

import org.bukkit.entity.Player;

@PlatformOnly(type = 0)
class BukkitPlayerSource
extends AbstractPlayerSource {
    @Override
    public int getPlayerCount() {
        return ((BukkitPlugin)this.plugin).getServer().getOnlinePlayers().size();
    }

    public BukkitPlayerSource(HostPlugin plugin) {
        super(plugin);
    }

    @Override
    public void execute() {
    }

    @Override
    public Sender[] getPlayers() {
        Collection onlinePlayers = ((BukkitPlugin)this.plugin).getServer().getOnlinePlayers();
        if (onlinePlayers.isEmpty()) {
            return Sender.EMPTY_ARRAY;
        }
        Sender[] senders = new Sender[onlinePlayers.size()];
        int i = 0;
        for (Player player : (Collection<Player>) onlinePlayers) {
            senders[i++] = this.plugin.getOrCreateSender(player);
        }
        return senders;
    }
}
