package welsara;

// Base of ListSorter; it adds nothing of its own.
class ListUtilsBase {
}
