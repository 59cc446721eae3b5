/*
 * Holds one entry parsed from a fixed-layout byte record, reading integer fields directly and text
 * fields through a ByteDecoder at fixed offsets. Two entries are equal when they share the class
 * and creation time and have matching non-null name and digest; hashCode stays consistent with
 * that.
 */
package welsara;

class RecordEntry {
   private long createdTime;
   private long modifiedTime;
   private int kind;
   private String label;
   private int mode;
   private String path;
   private String digest;
   private String name;
   private int flags;
   private int options;
   private int size;

   public String getName() {
      return this.name;
   }

   public int getSize() {
      return this.size;
   }

   @Override
   public int hashCode() {
      // Each non-null step below replaces the hash instead of combining with it. A non-null digest
      // alone decides the result, then the name, and label and creation time count only when both
      // are null. Equal entries always have equal non-null digests, so they hash alike.
      int hash = 17;
      if(this.label != null) {
         hash = this.label.hashCode();
      }

      hash = (int)((long)hash + 31L * this.createdTime);
      if(this.name != null) {
         hash = 17 + 31 * this.name.hashCode();
      }

      if(this.digest != null) {
         hash = 17 + 31 * this.digest.hashCode();
      }

      return hash;
   }

   // Reads the fields from fixed offsets of the raw record.
   RecordEntry(byte[] buffer, ByteDecoder cipher) {
      // Both times store the read int scaled by 1000, so 5 becomes 5000.
      this.createdTime = (long)ByteArrayUtil.readInt(buffer, 4) * 1000L;
      this.modifiedTime = (long)ByteArrayUtil.readInt(buffer, 8) * 1000L;
      this.kind = ByteArrayUtil.readInt(buffer, 12);
      // Text fields are read from fixed-length windows of 16 or 64 and trimmed.
      this.label = ByteArrayUtil.readString(cipher, buffer, 676, 16).trim();
      this.mode = ByteArrayUtil.readInt(buffer, 692);
      this.path = ByteArrayUtil.readString(cipher, buffer, 696, 64).trim();
      this.digest = ByteArrayUtil.readString(cipher, buffer, 760, 64).trim();
      this.name = ByteArrayUtil.readString(cipher, buffer, 824, 64).trim();
      this.flags = ByteArrayUtil.readInt(buffer, 888);
      this.options = ByteArrayUtil.readInt(buffer, 892);
      this.size = ByteArrayUtil.readInt(buffer, 896);
   }

   public boolean isCompressed() {
      // Tests the 128 bit: flags 129 means compressed, flags 127 does not.
      return (this.flags & 128) == 128;
   }

   public String getDigest() {
      return this.digest;
   }

   @Override
   public boolean equals(Object o) {
      // An entry with a null name or digest equals only itself.
      return this == o || o != null && o.getClass().equals(this.getClass())?this.createdTime != ((RecordEntry)o).createdTime?false:(this.getName() != null && this.getName().equals(((RecordEntry)o).getName())?this.getDigest() != null && this.getDigest().equals(((RecordEntry)o).getDigest()):false):false;
   }
}
