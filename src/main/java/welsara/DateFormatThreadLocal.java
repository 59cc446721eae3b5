/*
 * Gives each thread its own lazily built pair of the date-format pattern and the object the stored
 * factory creates for it; the value is built on a thread's first get.
 */
package welsara;

public final class DateFormatThreadLocal extends ThreadLocal {

    protected final ErrorHandler factory;
    private static String[] decodedStrings;

    static {
        initStrings();
    }

    @Override
    public Object initialValue() {
        return createValue();
    }

    protected Pair createValue() {
        String pattern = Messages.DATE_FORMAT.toString();
        // Fails fast if the pattern string is null, before anything is created.
        Preconditions.checkNotNullWithMessage(pattern, decodedStrings[0]);
        return PairFactory.pairOf(pattern, this.factory.create(Messages.DATE_FORMAT, decodedStrings[1]));
    }

    private static final void initStrings() {
        decodedStrings = new String[]{StringDecoder.decode("", -1380257791), StringDecoder.decode("", 1120659608)};
    }

    DateFormatThreadLocal(ErrorHandler factory) {
        super();
        this.factory = factory;
    }
}
