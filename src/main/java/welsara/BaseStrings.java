package welsara;

// Base of MessageStrings2; it adds nothing of its own.
class BaseStrings {
}
