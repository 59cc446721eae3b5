package welsara;

// Base of JavaPlatform: what the running Java offers to the helpers.
abstract class AbstractWrapper {
    public static void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
