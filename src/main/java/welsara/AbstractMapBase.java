package welsara;

// Base of MapUtils; it adds nothing of its own.
class AbstractMapBase {
}
