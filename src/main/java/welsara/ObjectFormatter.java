package welsara;

// Text of a function object (AbstractRecord.toString): the name of its class.
final class ObjectFormatter {
    private ObjectFormatter() {
    }

    static String format(Object function) {
        return function.getClass().getName();
    }
}
