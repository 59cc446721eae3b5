/*
 * Closes an optional resource, folding a close failure into an earlier failure when one is given
 * and otherwise letting it escape unchecked.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

final class Closeables {
    public static final void closeSuppressed(@Nullable AutoCloseable closeable, @Nullable Throwable cause) {
        try {
            if (closeable == null) {
                return;
            }
            if (cause == null) {
                closeable.close();
                return;
            }
            // With a primary failure pending, a close error is recorded against cause instead of
            // replacing it.
            try {
                closeable.close();
            } catch (Throwable th) {
                JavaPlatform.addSuppressed(cause, th);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
