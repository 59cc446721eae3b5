/*
 * Holds the state of one entry header: its kind, offset, length, limit, a running counter and a
 * fixed 512-byte buffer. Public getters read it, and package-level static setters write it and
 * return the value they stored.
 */
package welsara;

class EntryHeader {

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

   /**
    * Widens a signed byte, so results range from -128 to 127; an index outside 0–511 throws
    * ArrayIndexOutOfBoundsException.
    */
   public int byteAt(int index) {
      return this.buffer[index];
   }

   static final EntryKind setSource(EntryHeader reader, EntryKind source) {
      reader.source = source;
      return source;
   }

   static final int setLength(EntryHeader reader, int length) {
      reader.length = length;
      return length;
   }

   static final int setOffset(EntryHeader reader, int offset) {
      reader.offset = offset;
      return offset;
   }

   static final int setLimit(EntryHeader reader, int limit) {
      reader.limit = limit;
      return limit;
   }

   static final int offsetOf(EntryHeader reader) {
      return reader.offset;
   }

   /**
    * Post-increment: with counter at 3 this returns 3 and leaves 4.
    */
   static final int nextCounter(EntryHeader reader) {
      return reader.counter++;
   }

   static final int setCounter(EntryHeader reader, int counter) {
      reader.counter = counter;
      return counter;
   }

   /**
    * Hands out the live array itself, so writes through it show up in byteAt.
    */
   static final byte[] getBuffer(EntryHeader reader) {
      return reader.buffer;
   }
}
