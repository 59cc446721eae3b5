package welsara;

interface ExtendedMarker extends BaseMarker {
}
