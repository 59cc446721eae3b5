/*
 * Wraps a BigInteger and converts it to and from eight little-endian bytes that hold an unsigned
 * 64-bit number. toBytes and parseBigInteger do the conversion, and the byte-array constructor,
 * readLong and toByteArray all route through them. In both directions bit 63 is handled apart from
 * the other 63 bits. That way the long arithmetic never relies on sign extension, and a set top
 * bit yields a positive BigInteger above Long.MAX_VALUE.
 */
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
        // Values at or above 2^63 come back negative here, because longValue keeps only the low 64
        // bits; getValue keeps them positive.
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

    /**
     * Only the low 64 bits of value are written, so a wider BigInteger loses its upper bits. A
     * negative one is written as two's complement: -1 becomes eight 0xFF bytes, which
     * parseBigInteger reads back as 2^64 - 1.
     */
    public static final byte[] toBytes(BigInteger value) {
        byte[] result = new byte[8];
        long val = value.longValue();
        result[0] = (byte) (val & 255L);
        result[BYTE_1] = (byte) ((val & MASK_FF00) >> SHIFT_8);
        result[BYTE_2] = (byte) ((val & MASK_FF0000) >> SHIFT_16);
        result[BYTE_3] = (byte) ((val & MASK_FF000000) >> SHIFT_24);
        result[BYTE_4] = (byte) ((val & MASK_FF00000000) >> SHIFT_32);
        result[BYTE_5] = (byte) ((val & MASK_FF0000000000) >> SHIFT_40);
        result[BYTE_6] = (byte) ((val & MASK_FF000000000000) >> SHIFT_48);
        // The 0x7F mask drops bit 63, so this shift cannot carry a sign into byte 7; the next step
        // restores that bit from the BigInteger itself.
        result[BYTE_7] = (byte) ((val & MASK_7F00000000000000) >> SHIFT_56);
        // Example: for 2^63, longValue is Long.MIN_VALUE, the masked byte is 0 and testBit(63) is
        // true, so byte 7 becomes 0x80.
        if (value.testBit(SIGN_BIT_INDEX)) {
            result[BYTE_7] |= SIGN_BYTE_MASK;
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

    /**
     * buffer must hold offset through offset + 7, or an ArrayIndexOutOfBoundsException is thrown.
     * Each byte is sign-extended when cast to long, so every term is masked back to its own eight
     * bits. The 0x7F mask on byte 7 keeps the sum non-negative.
     */
    public static final BigInteger parseBigInteger(byte[] buffer, int offset) {
        // Little-endian; the top bit of the last byte becomes bit 63 of the unsigned value.
        BigInteger result = BigInteger.valueOf(((long) buffer[offset + BYTE_7] << SHIFT_56 & MASK_7F00000000000000)
                + ((long) buffer[offset + BYTE_6] << SHIFT_48 & MASK_FF000000000000) + ((long) buffer[offset + BYTE_5] << SHIFT_40 & MASK_FF0000000000)
                + ((long) buffer[offset + BYTE_4] << SHIFT_32 & MASK_FF00000000) + ((long) buffer[offset + BYTE_3] << SHIFT_24 & MASK_FF000000)
                + ((long) buffer[offset + BYTE_2] << SHIFT_16 & MASK_FF0000) + ((long) buffer[offset + BYTE_1] << SHIFT_8 & MASK_FF00) + (buffer[offset] & 0xffL));
        // Example: byte 7 of -128 with the rest zero sums to 0, then bit 63 is set, giving
        // 9223372036854775808 rather than a negative number.
        return (buffer[offset + BYTE_7] & SIGN_BYTE_MASK) == SIGN_BYTE_MASK ? result.setBit(SIGN_BIT_INDEX) : result;
    }

    static {
        // -128 is the byte 0x80, the top bit of byte 7, and 63 is the matching bit of the 64-bit
        // value.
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
