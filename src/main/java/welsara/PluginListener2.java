package welsara;

import net.md_5.bungee.api.plugin.Listener;

@ListenerMarker(
   value = 1
)
interface PluginListener2 extends BaseListener, Listener {
}
