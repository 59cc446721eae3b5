package welsara;

interface ObjectSupplier
extends BaseMarker {
    Object get();
}
