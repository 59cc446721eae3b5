package welsara;

interface ExtendedMarker2 extends BaseMarker {
}
