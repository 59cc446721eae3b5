package welsara;

// The kind of file a dump archive entry holds, from the type bits of its mode (ArchiveEntry); DEFAULT until a header is read.
final class FileType {
   static final FileType DEFAULT = new FileType(15);
   private static final int DIRECTORY = 4;
   private final int bits;

   private FileType(int bits) {
      this.bits = bits;
   }

   static FileType fromBits(int bits) {
      return new FileType(bits);
   }

   boolean isDirectory() {
      return this.bits == DIRECTORY;
   }
}
