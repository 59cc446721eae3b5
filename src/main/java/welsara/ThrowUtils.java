package welsara;

import org.jetbrains.annotations.NotNull;

final class ThrowUtils {

    public static final Void throwUnsupported() {
        try {
            throw new InitializationError();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static final UnsupportedOperationException unsupportedOperation(@NotNull Enum e) {
        return new UnsupportedOperationException(e.toString());
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
