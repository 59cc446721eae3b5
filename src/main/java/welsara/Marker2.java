package welsara;

interface Marker2 extends IterableMarker {
}
