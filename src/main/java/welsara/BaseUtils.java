package welsara;

// Base of StringUtils2; it adds nothing of its own.
class BaseUtils {
}
