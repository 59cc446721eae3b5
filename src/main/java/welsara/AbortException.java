package welsara;

// Ends a login check early: LoginCheck.check reports it and lets the player through (nothing throws it).
final class AbortException extends RuntimeException {
}
