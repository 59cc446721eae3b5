package welsara;

// Ends a login check early: LoginCheck.check reports it and lets the player through (no file throws it yet).
final class AbortException extends RuntimeException {
}
