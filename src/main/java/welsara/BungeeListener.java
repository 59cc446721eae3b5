package welsara;

import net.md_5.bungee.api.plugin.Listener;

@PlatformOnly(
   type = 1
)
interface BungeeListener extends BaseListener, Listener {
}
