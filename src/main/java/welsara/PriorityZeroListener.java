package welsara;

import org.bukkit.event.Listener;

@ListenerPriority(value = 0)
interface PriorityZeroListener extends BaseListener, Listener {
}
