package welsara;

import java.util.Arrays;

class Preconditions
{
    public static final void requireNonNull(final Object obj, final String reason) {
        if (obj == null) {
            throwNullPointer(reason);
        }
    }
    
    private static final void throwNullPointer(final String reason) {
        throw(NullPointerException)trimOwnStackTrace(new NullPointerException(describeCaller(reason)));
    }
    
    public static final int compare(final int x, final int y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
    
    public static final void throwNpe() {
        throw(NullPointerException)trimOwnStackTrace(new NullPointerException());
    }
    
    // Prefixes the message with the class and method of the caller being checked
    private static final String describeCaller(String message) {
        final StackTraceElement trace = Thread.currentThread().getStackTrace()[4];
        final String clazz = trace.getClassName();
        final String method = trace.getMethodName();
        message = messages[8] + clazz + messages[9] + method + messages[10] + message;
        return message;
    }
    
    public static final boolean equal(final Object first, final Object second) {
        return (first == null) ? (second == null) : first.equals(second);
    }
    
    public static final void fail(final String message) {
        throwIllegalArgument(messages[0] + message + messages[1]);
    }
    
    // Drops every stack frame up to and including the last one of the given class
    static final Throwable trimStackTrace(final Throwable throwable, final String className) {
        final StackTraceElement[] trace = throwable.getStackTrace();
        final int count = trace.length;
        int lastIndex = -1;
        for (int index = 0; index < count; ++index) {
            if (className.equals(trace[index].getClassName())) {
                lastIndex = index;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, lastIndex + 1, count));
        return throwable;
    }
    
    public static final void checkNotNullWithMessage(final Object object, final String message) {
        if (object == null) {
            throw(NullPointerException)trimOwnStackTrace(new NullPointerException(message + messages[3]));
        }
    }
    
    public static final void throwIllegalArgument(final String message) {
        throw(IllegalArgumentException)trimOwnStackTrace(new IllegalArgumentException(message));
    }
    
    private Preconditions() {
    }
    
    public static final void checkNotNull(final Object object) {
        if (object == null) {
            throwNpe();
        }
    }
    
    private static final Throwable trimOwnStackTrace(final Throwable throwable) {
        return trimStackTrace(throwable, Preconditions.class.getName());
    }
    
    public static final String concat(final String string, final Object postfix) {
        return string + postfix;
    }
    
    private static String[] messages;
    private static void initStrings() {
        messages = new String[] {StringDecoder.decode("", 1525856282), StringDecoder.decode("", -399629167), StringDecoder.decode("", -191030102), StringDecoder.decode("", 1856389333), StringDecoder.decode("", -1261978119), StringDecoder.decode("", 933628939), StringDecoder.decode("", 697354022), StringDecoder.decode("", -1083697261), StringDecoder.decode("", 1782834405), StringDecoder.decode("", 519796863), StringDecoder.decode("", 1495468119), StringDecoder.decode("", -2110974099), StringDecoder.decode("", -493377995), StringDecoder.decode("", -559787491), StringDecoder.decode("", -606230124), StringDecoder.decode("", 603464263) };
    }
    
    static {
        initStrings();
    }
}
