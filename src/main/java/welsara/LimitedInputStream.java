/*
 * Wraps another InputStream and stops reads and skips once a fixed byte budget is used up,
 * counting down a remaining total. Checked exceptions from the delegate are rethrown without being
 * declared, and closing this wrapper leaves the delegate open.
 */
package welsara;

import java.io.InputStream;

public class LimitedInputStream extends InputStream {
    private final InputStream delegate;
    /**
     * Goes down by each byte read or skipped; once it reaches 0, reads return -1 as if the stream
     * had ended.
     */
    private long remaining;

    @Override
    public long skip(long n) {
        try {
            long skipped = this.delegate.skip(Math.min(this.remaining, n));
            this.remaining -= skipped;
            return skipped;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        try {
            if (length == 0) {
                return 0;
            }
            if (this.remaining == 0) {
                return -1;
            }
            int maxRead = length;
            // The cast is safe because remaining is smaller than an int length here. Example: with
            // length 100 and remaining 30, at most 30 bytes are requested.
            if (maxRead > this.remaining) {
                maxRead = (int) this.remaining;
            }
            int bytesRead = this.delegate.read(buffer, offset, maxRead);
            // A -1 end-of-stream result from the delegate leaves the budget unchanged.
            if (bytesRead >= 0) {
                this.remaining -= bytesRead;
            }
            return bytesRead;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Left empty, so the caller still owns the delegate and must close it.
     */
    public void close() {
    }

    @Override
    public int read() {
        try {
            if (this.remaining <= 0) {
                return -1;
            }
            // The budget goes down before the delegate read, so it shrinks even when the delegate
            // returns -1.
            this.remaining--;
            return this.delegate.read();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public LimitedInputStream(InputStream delegate, long limit) {
        this.delegate = delegate;
        this.remaining = limit;
    }

    // rethrows checked exceptions of the delegate without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
