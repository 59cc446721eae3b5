package welsara;

import java.io.Serializable;

abstract class AbstractRecord implements PluginHook, Serializable {
    private final int arity;
    private static String[] strings;

    public AbstractRecord(final int arity) {
        this.arity = arity;
    }

    @Override
    public String toString() {
        final String text = ObjectFormatter.format(this);
        Preconditions.checkNotNullWithMessage(text, AbstractRecord.strings[0]);
        return text;
    }

    private static final void initStrings() {
        final String[] strings = new String[1];
        strings[0] = StringDecoder.decode("", 1903003068);
        AbstractRecord.strings = strings;
    }

    static {
        initStrings();
    }
}
