package welsara;

// Base of StringFunctions; it adds nothing of its own.
class BaseUtils {
}
