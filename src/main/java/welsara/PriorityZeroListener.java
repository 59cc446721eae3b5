package welsara;

import org.bukkit.event.Listener;

@Priority(level = 0)
interface PriorityZeroListener extends BaseListener, Listener {
}
