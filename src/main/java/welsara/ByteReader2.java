package welsara;

class ByteReader2 {

   private EntryKind source;
   private int length;
   private int limit;
   private int offset;
   private int counter;
   private final byte[] buffer = new byte[512];

   public EntryKind getSource() {
      return this.source;
   }

   public int getOffset() {
      return this.offset;
   }

   public int getLength() {
      return this.length;
   }

   public int byteAt(int index) {
      int value = this.buffer[index];
      return value;
   }

   static final EntryKind setSource(ByteReader2 reader, EntryKind source) {
      reader.source = source;
      return source;
   }

   static final int setLength(ByteReader2 reader, int length) {
      reader.length = length;
      return length;
   }

   static final int setOffset(ByteReader2 reader, int offset) {
      reader.offset = offset;
      return offset;
   }

   static final int setLimit(ByteReader2 reader, int limit) {
      reader.limit = limit;
      return limit;
   }

   static final int offsetOf(ByteReader2 reader) {
      return reader.offset;
   }

   static final int nextCounter(ByteReader2 reader) {
      int previous = reader.counter++;
      return previous;
   }

   static final int setCounter(ByteReader2 reader, int counter) {
      reader.counter = counter;
      return counter;
   }

   static final byte[] getBuffer(ByteReader2 reader) {
      return reader.buffer;
   }
}
