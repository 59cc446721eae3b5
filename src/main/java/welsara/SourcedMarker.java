package welsara;

interface SourcedMarker extends BaseMarker {
}
