package welsara;

class PacketHeaderReader extends BaseReader {
    private int messageId;
    private FieldType payload;

    public PacketHeaderReader() {
        super(new ByteReader(21));
    }

    @Override
    public void decode(byte[] bytes, int offset, int length) {
        checkLength(4, length);
        super.decode(bytes, offset, length);
        this.messageId = ByteReader.readShort(bytes, offset);
        this.payload = FieldType.fromCode(ByteReader.readShort(bytes, offset + 2));
    }
}
