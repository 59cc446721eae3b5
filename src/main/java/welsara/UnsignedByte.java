package welsara;

public final class UnsignedByte {
    protected static final byte ZERO = (byte)0;
    protected static final byte MINUS_ONE = (byte)-1;
    protected static final int ONE = (int)1;
    protected static final int BYTE_BITS = (int)8;
    protected static final PrivateCtorHolder holder = new PrivateCtorHolder((UtilityHolder)null);

    public static final String toUnsignedString(byte value) {
        byte copy = value;
        int unsigned = copy & 255;
        return String.valueOf(unsigned);
    }

    public static final byte asByte(byte value) {
        return value;
    }
}
