package welsara;

// Base of DoubleParser; it adds nothing of its own.
class BaseParser {
}
