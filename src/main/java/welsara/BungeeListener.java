package welsara;

import net.md_5.bungee.api.plugin.Listener;

@Priority(
   level = 1
)
interface BungeeListener extends BaseListener, Listener {
}
