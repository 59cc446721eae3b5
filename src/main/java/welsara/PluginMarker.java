package welsara;

interface PluginMarker {
}
