package welsara;

// Base of IntMath; it adds nothing of its own.
class BaseUtil {
}
