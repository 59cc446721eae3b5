package welsara;

// Base of Messages3; it adds nothing of its own.
class BaseStringTable {
}
