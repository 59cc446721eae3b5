package welsara;

// Base of StringConstants; it adds nothing of its own.
class StringBuilderSupport {
}
