package welsara;

@Priority(level = 2)
interface PriorityTwoMarker extends BaseListener {
}
