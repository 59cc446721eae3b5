package welsara;

// Base of MessageStrings3; it adds nothing of its own.
class StringTableBase {
}
