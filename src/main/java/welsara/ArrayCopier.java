package welsara;

import java.util.Arrays;

// Copies a byte array; no array gives no copy.
final class ArrayCopier {
    private ArrayCopier() {
    }

    public static final byte[] copy(byte[] data) {
        return data == null ? null : Arrays.copyOf(data, data.length);
    }
}
