package welsara;

// Marks the value objects (ValueObject).
interface BaseValue {
}
