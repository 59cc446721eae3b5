package welsara;

// A tab completion that cannot finish: PlayerTabCompleter then suggests nothing.
class TabCompleteException extends RuntimeException {
}
