package welsara;

// Thrown to stop a command once its reply has been given.
public class CommandException extends RuntimeException {
}
