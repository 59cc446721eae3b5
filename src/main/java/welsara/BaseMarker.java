package welsara;

// Marks the plug-in's function objects (ObjectSupplier, ValueMapper, ...).
interface BaseMarker {
}
