package welsara;

class PacketHeader extends BaseReader {
   private FieldType type;
   private int length;

   @Override
   public void read(byte[] array, int offset, int bytesRead) {
      this.expect(4, bytesRead);
      this.length = ByteReader.readUnsignedShort(array, offset);
      this.type = FieldType.fromId(ByteReader.readUnsignedShort(array, offset + 2));
   }

   public PacketHeader() {
      super(new ByteReader(22));
   }
}
