package welsara;

import org.bukkit.event.Listener;

@PlatformOnly(type = 0)
interface BukkitListener extends BaseListener, Listener {
}
