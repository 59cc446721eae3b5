package welsara;

// Marks the read-only collections and iterators.
interface IterableMarker {
}
