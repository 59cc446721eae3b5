package welsara;

import java.util.Arrays;

final class RawExtraField implements ChunkedBuffer {
   private byte[] writtenData;
   private byte[] readData;
   private static final ZipShort OUTPUT = new ZipShort(44225);

   public RawExtraField() {
   }

   @Override
   public ZipShort getInput() {
      return new ZipShort(this.writtenData == null ? 0 : this.writtenData.length);
   }

   @Override
   public ZipShort getOutput() {
      return OUTPUT;
   }

   @Override
   public byte[] getBuffer() {
      return ArrayCopier.copy(this.writtenData);
   }

   @Override
   public ZipShort getPosition() {
      return this.readData == null ? this.getInput() : new ZipShort(this.readData.length);
   }

   @Override
   public void read(byte[] array, int offset, int length) {
      this.readData = Arrays.copyOfRange(array, offset, offset + length);
      // The same bytes also serve as written data when none was set yet
      if (this.writtenData == null) {
         this.write(array, offset, length);
      }

   }

   @Override
   public void write(byte[] array, int offset, int length) {
      this.writtenData = Arrays.copyOfRange(array, offset, offset + length);
   }

   @Override
   public byte[] getBytes() {
      return this.readData == null ? this.getBuffer() : ArrayCopier.copy(this.readData);
   }
}
