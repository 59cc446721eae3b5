package welsara;

// Base of MessageStrings; it adds nothing of its own.
class BaseMessageHolder {
}
