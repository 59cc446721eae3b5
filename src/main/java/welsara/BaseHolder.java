package welsara;

// Base of StringHolder; it adds nothing of its own.
class BaseHolder {
}
