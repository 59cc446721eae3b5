package welsara;

public class ProcessingException extends RuntimeException {
}
