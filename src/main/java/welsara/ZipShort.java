package welsara;

// A two-byte value of a zip extra field (header id, data length), stored low byte first.
final class ZipShort {
    private final int value;

    public ZipShort(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static final int readValue(byte[] bytes, int offset) {
        return (int) LongBytes.readLong(bytes, offset, 2);
    }

    public static final void putValue(int value, byte[] bytes, int offset) {
        LongBytes.writeLong(bytes, value, offset, 2);
    }

    public static final byte[] toBytes(int value) {
        byte[] result = new byte[2];
        putValue(value, result, 0);
        return result;
    }
}
