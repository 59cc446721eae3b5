package welsara;

@ListenerPriority(value = 2)
interface PriorityTwoMarker extends BaseListener {
}
