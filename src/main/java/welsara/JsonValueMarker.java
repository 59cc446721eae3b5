package welsara;

interface JsonValueMarker {
}
