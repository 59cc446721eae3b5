package welsara;

interface SourceMarker extends BaseMarker {
}
