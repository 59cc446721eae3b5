package welsara;

public final class UnsignedByte {
    protected static final byte ZERO = 0;
    protected static final byte MINUS_ONE = -1;
    protected static final int ONE = 1;
    protected static final int BYTE_BITS = 8;
    protected static final PrivateCtorHolder holder = new PrivateCtorHolder(null);

    public static final String toUnsignedString(byte value) {
        return String.valueOf(value & 255);
    }

    public static final byte asByte(byte value) {
        return value;
    }
}
