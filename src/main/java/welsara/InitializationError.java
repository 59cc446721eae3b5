package welsara;

import org.jetbrains.annotations.NotNull;

public final class InitializationError extends Error {

    private static String[] strings;

    static {
        initStrings();
    }

    public InitializationError(String message, int flags, ConstructorMarker holder) {
        this((flags & 1) != 0 ? strings[1] : message);
    }

    public InitializationError(@NotNull String message) {
        super(message);
        Preconditions.requireNonNull(message, strings[0]);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 958972742),
                StringDecoder.decode("",
                872429300)};
    }

    public InitializationError() {
        this(null, 1, null);
    }
}
