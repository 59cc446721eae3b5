package welsara;

// A four-byte unsigned value of a zip extra field, stored low byte first.
final class FourByteInteger {
    private final long value;

    public FourByteInteger(byte[] bytes, int offset) {
        this.value = LongBytes.readLong(bytes, offset, 4);
    }

    public byte[] getBytes() {
        byte[] result = new byte[4];
        LongBytes.writeLong(result, this.value, 0, 4);
        return result;
    }
}
