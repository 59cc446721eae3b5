package welsara;

interface Tagged extends BaseMarker {
}
