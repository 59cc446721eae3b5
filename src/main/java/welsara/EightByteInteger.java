package welsara;

import java.io.Serializable;
import java.math.BigInteger;

public final class EightByteInteger implements Serializable {
    private static final long ONE_LONG;
    private static final int BYTE_1;
    private static final int MASK_FF00;
    private static final int BYTE_6;
    private static final int BYTE_2;
    private static final int MASK_FF0000;
    private static final int SHIFT_16;
    private static final int BYTE_3;
    private static final long MASK_FF000000;
    private static final int SHIFT_24;
    private static final int BYTE_4;
    private static final long MASK_FF00000000;
    private static final int SHIFT_32;
    private static final int BYTE_5;
    private static final long MASK_FF0000000000;
    private static final int SHIFT_40;
    private static final int SHIFT_8;
    private static final long MASK_FF000000000000;
    private static final int SHIFT_48;
    private static final int BYTE_7;
    private static final long MASK_7F00000000000000;
    private static final int SHIFT_56;
    private static final int SIGN_BIT_INDEX;
    private static final byte SIGN_BYTE_MASK;
    private final BigInteger value;
    protected static final EightByteInteger ZERO;

    @Override
    public boolean equals(Object o) {
        return o != null && o instanceof EightByteInteger ? this.value.equals(((EightByteInteger) o).getValue()) : false;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "ZipEightByteInteger value: " + this.value;
    }

    public EightByteInteger(BigInteger value) {
        super();
        this.value = value;
    }

    public long getLongValue() {
        return this.value.longValue();
    }

    public BigInteger getValue() {
        return this.value;
    }

    public EightByteInteger(byte[] buffer, int offset) {
        this(parseBigInteger(buffer, offset));
    }

    public byte[] toByteArray() {
        return toBytes(this.value);
    }

    public static final byte[] toBytes(BigInteger value) {
        byte[] result = new byte[8];
        long val = value.longValue();
        result[0] = (byte) ((int) (val & 255L));
        result[1] = (byte) ((int) ((val & 65280L) >> 8));
        result[2] = (byte) ((int) ((val & 16711680L) >> 16));
        result[3] = (byte) ((int) ((val & 4278190080L) >> 24));
        result[4] = (byte) ((int) ((val & 1095216660480L) >> 32));
        result[5] = (byte) ((int) ((val & 280375465082880L) >> 40));
        result[6] = (byte) ((int) ((val & 71776119061217280L) >> 48));
        result[7] = (byte) ((int) ((val & 9151314442816847872L) >> 56));
        if (value.testBit(63)) {
            result[7] |= -128;
        }

        return result;
    }

    public EightByteInteger(long value) {
        this(BigInteger.valueOf(value));
    }

    public static final long readLong(byte[] buffer, int offset) {
        return parseBigInteger(buffer, offset).longValue();
    }

    public static final long readLong(byte[] buffer) {
        return readLong(buffer, 0);
    }

    public static final BigInteger parseBigInteger(byte[] buffer, int offset) {
        // Little-endian; the top bit of the last byte becomes bit 63 of the unsigned value.
        BigInteger result = BigInteger.valueOf(((long) buffer[offset + 7] << 56 & 0x7f00000000000000L)
                + ((long) buffer[offset + 6] << 48 & 0xff000000000000L) + ((long) buffer[offset + 5] << 40 & 0xff0000000000L)
                + ((long) buffer[offset + 4] << 32 & 0xff00000000L) + ((long) buffer[offset + 3] << 24 & 0xff000000L)
                + ((long) buffer[offset + 2] << 16 & 0xff0000L) + ((long) buffer[offset + 1] << 8 & 0xff00L) + (buffer[offset] & 0xffL));
        return (buffer[offset + 7] & ~0x7f) == -128 ? result.setBit(63) : result;
    }

    static {
        SIGN_BYTE_MASK = -128;
        SIGN_BIT_INDEX = 63;
        SHIFT_56 = 56;
        MASK_7F00000000000000 = 9151314442816847872L;
        BYTE_7 = 7;
        SHIFT_48 = 48;
        MASK_FF000000000000 = 71776119061217280L;
        BYTE_6 = 6;
        SHIFT_40 = 40;
        MASK_FF0000000000 = 280375465082880L;
        BYTE_5 = 5;
        SHIFT_32 = 32;
        MASK_FF00000000 = 1095216660480L;
        BYTE_4 = 4;
        SHIFT_24 = 24;
        MASK_FF000000 = 4278190080L;
        BYTE_3 = 3;
        SHIFT_16 = 16;
        MASK_FF0000 = 16711680;
        BYTE_2 = 2;
        SHIFT_8 = 8;
        MASK_FF00 = 65280;
        BYTE_1 = 1;
        ONE_LONG = 1L;
        ZERO = new EightByteInteger(0L);
    }
}
