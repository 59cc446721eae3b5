/*
 * Byte-array helpers for comparing regions, matching ASCII text, reading fixed-width numbers and
 * decoding strings. The region comparison in regionsEqual does the real work: asciiBytesEqual
 * calls it, and the numeric readers hand off to LongBytes.readLong with a byte count.
 */
package welsara;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

class ByteArrayUtil {
    private static final int BYTE_MASK = 255;

    /**
     * Compares the shared prefix byte by byte and returns false at the first difference. If the
     * lengths differ, the result depends on treatMissingAsZeros: the extra bytes of the longer
     * region must all be zero. Example: a={1,2,0,0} with length 4 and b={1,2} with length 2 gives
     * true when the flag is set and false when it is not.
     */
    public static final boolean regionsEqual(byte[] a, int offsetA, int lengthA, byte[] b, int offsetB, int lengthB, boolean treatMissingAsZeros) {
        // Only the first minLength bytes are compared pairwise; any tail beyond that is handled by
        // the length checks.
        int minLength = (lengthA < lengthB) ? lengthA : lengthB;
        int i = 0;
        while (true) {
            if (i >= minLength) {
                boolean result;
                if (lengthA == lengthB) {
                    result = true;
                } else if (!treatMissingAsZeros) {
                    result = false;
                } else if(lengthA > lengthB) {
                    // the surplus bytes of the longer region must all be zero
                    int j = lengthB;
                    boolean allZero = true;
                    while (true) {
                        if (a[offsetA+j] != 0) {
                            allZero = false;
                            break;
                        }
                        if (j == lengthA-1) {
                            break;
                        }
                        j++;
                    }
                    result = allZero;
                } else {
                    // Mirror of the branch above, scanning b's surplus bytes from lengthA up to
                    // lengthB-1.
                    int j = lengthA;
                    boolean allZero = true;
                    while (true) {
                        if (b[offsetB+j] != 0) {
                            allZero = false;
                            break;
                        }
                        if (j == lengthB-1) {
                            break;
                        }
                        j++;
                    }
                    result = allZero;
                }
                return result;
            } else if (a[offsetA + i] != b[offsetB + i]) {
                return false;
            } else {
                i++;
            }
        }
    }

    /**
     * Encodes s as US-ASCII and requires an exact match, including the same length, because the
     * zero-padding flag is passed as false.
     */
    public static final boolean asciiBytesEqual(String s, byte[] bytes, int offset, int length) {
        byte[] asciiBytes = null;
        try {
            asciiBytes = s.getBytes("US-ASCII");
        } catch (UnsupportedEncodingException e) {
            // US-ASCII is a charset every Java runtime must support, so this wrap is not expected
            // to be reached.
            throw new RuntimeException(e);
        }
        return regionsEqual(asciiBytes, 0, asciiBytes.length, bytes, offset, length, false);
    }

    /**
     * Reads 4 bytes through LongBytes.readLong and narrows the long to int.
     */
    public static final int readInt(byte[] bytes, int offset) {
        return (int) LongBytes.readLong(bytes, offset, 4);
    }

    /**
     * Reads only 2 bytes but still returns an int.
     */
    public static final int readShort(byte[] bytes, int offset) {
        return (int) LongBytes.readLong(bytes, offset, 2);
    }

    public static final long readLong(byte[] bytes, int offset) {
        return LongBytes.readLong(bytes, offset, 8);
    }

    /**
     * Copies the range before decoding; Arrays.copyOfRange pads with zeros when offset+length runs
     * past the array end.
     */
    public static final String readString(ByteDecoder decoder, byte[] bytes, int offset, int length) {
        return decoder.decode(Arrays.copyOfRange(bytes, offset, offset + length));
    }

    /**
     * Checks only the first length bytes from index 0, and returns true when length is 0.
     */
    public static final boolean isAllZero(byte[] bytes, int length) {
        for (int i = 0; i < length; i++) {
            if (bytes[i] != 0) {
                return false;
            }
        }
        return true;
    }
}
