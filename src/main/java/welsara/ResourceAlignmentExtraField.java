/*
 * Represents a zip extra field with header id 0xA11E whose first two bytes pack an alignment into
 * the low 15 bits and a padded flag into the top bit. read decodes those bits. write does the same
 * and also records how many bytes follow them. The encoding methods rebuild the two-byte value,
 * and getBuffer appends that many zero bytes after it.
 */
package welsara;

import java.util.zip.ZipException;

class ResourceAlignmentExtraField implements ChunkedBuffer {
   protected static final ZipShort HEADER_ID = new ZipShort(41246);
   protected static final int BASE_SIZE = 2;
   private static final int ALIGNMENT_FLAG = '\u8000';
   private short alignment;
   private boolean padded;
   private int dataLength = 0;

   public ResourceAlignmentExtraField() {
   }

   @Override
   public void write(byte[] buffer, int pos, int length) {
      read(buffer, pos, length);
      this.dataLength = length - BASE_SIZE;
   }

   @Override
   public byte[] getBuffer() {
      byte[] data = new byte[BASE_SIZE + this.dataLength];
      ZipShort.putValue(this.alignment | (this.padded ? ALIGNMENT_FLAG : 0), data, 0);
      return data;
   }

   @Override
   public void read(byte[] buffer, int pos, int length) {
      try {
         // Fewer than two bytes cannot hold the value, so a ZipException is raised and passed on
         // unchecked by sneakyThrow.
         if (length < BASE_SIZE) {
            throw new ZipException("Too short content for ResourceAlignmentExtraField (0xa11e): " + length);
         }
         int value = ZipShort.readValue(buffer, pos);
         // Example: 0x8004 gives alignment 4 with padded set, while 0x0004 gives alignment 4
         // unpadded.
         this.alignment = (short)(value & 32767);
         this.padded = (value & ALIGNMENT_FLAG) != 0;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public ZipShort getPosition() {
      return new ZipShort(BASE_SIZE);
   }

   @Override
   public byte[] getBytes() {
      return ZipShort.toBytes(this.alignment | (this.padded ? ALIGNMENT_FLAG : 0));
   }

   @Override
   public ZipShort getInput() {
      return new ZipShort(BASE_SIZE + this.dataLength);
   }

   @Override
   public ZipShort getOutput() {
      return HEADER_ID;
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
