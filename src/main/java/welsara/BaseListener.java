package welsara;

// A listener that the plug-in registers with its host (registerListeners / unregisterListeners).
interface BaseListener {
}
