package welsara;

import java.io.InputStream;

final class StreamUtils {
    private static final int BUFFER_SIZE = 4096;
    private static final int SKIP_LIMIT = 8024;
    private static final byte[] buffer = new byte[BUFFER_SIZE];

    public static final long skipFully(InputStream stream, long byteCount) {
        try {
            long remaining = byteCount;

            long skipResult;
            for (; remaining > 0L; remaining -= skipResult) {
                skipResult = stream.skip(remaining);
                if (skipResult == 0L) {
                    break;
                }
            }

            // fall back to reading when skip makes no progress
            int readResult;
            for (; remaining > 0L; remaining -= (long)readResult) {
                readResult = readFullyInto(stream, buffer, 0, (int)Math.min(remaining, BUFFER_SIZE));
                if (readResult < 1) {
                    break;
                }
            }

            return byteCount - remaining;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final int readFully(InputStream stream, byte[] data) {
        return readFullyInto(stream, data, 0, data.length);
    }

    public static final int readFullyInto(InputStream stream, byte[] buffer, int startIndex, int length) {
        try {
            if (length >= 0 && startIndex >= 0 && length + startIndex <= buffer.length) {
                int totalRead = 0;

                int readResult;
                for (; totalRead != length; totalRead += readResult) {
                    readResult = stream.read(buffer, startIndex + totalRead, length - totalRead);
                    if (readResult == -1) {
                        break;
                    }
                }

                return totalRead;
            } else {
                throw new IndexOutOfBoundsException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
