package welsara;

// A range with both ends included; IntRange is one.
interface ClosedRange {
}
