package welsara;

// Base of FileUtils; it adds nothing of its own.
class Utils {
}
