package welsara;

// Marks the collections and iterators that may be changed (CastChecks tells them from the read-only ones).
interface MutableIterableMarker {
}
