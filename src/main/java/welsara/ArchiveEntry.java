/*
 * Holds the metadata of one archive entry decoded from a fixed-layout header. fromBytes reads
 * fields at fixed byte offsets, passing some to the entry's EntryHeader reader and storing the
 * rest on the entry, then copies a 512-byte block into the reader's buffer. Accessors later read
 * back sizes, times, padding and permission bits. Equality and hashing rest on the hash value
 * taken from the header.
 */
package welsara;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

class ArchiveEntry implements ArchiveItem, FileEntry {
   public ArchiveEntry() {
   }
 // permission bits from the header; the format flags below are separate data
 private int permissions;
 private int hash;
 private long compressedSize;
 private String path;
 private String name;
 private int checksum;
 private int version;
 private int owner;
 private int mode;
 private Set groups = Collections.emptySet();
 private long accessTime;
 private final EntryHeader reader = new EntryHeader();
 private FileType status = FileType.DEFAULT;
 private long modifyTime;
 private int groupId;
 private long createTime;
 private final RecordEntry record = null;
 private long crc;
 private short flags;
 private long size;
 private int alignment;

  String getPath() {
    return this.path;
 }

 @Override
  public String getName() {
    return this.name;
  }

   @Override
   public boolean isDirectory() {
      return this.status.isDirectory();
   }

  @Override
 public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj != null && obj.getClass().equals(this.getClass())) {
      ArchiveEntry other = (ArchiveEntry)obj;
      if (other.reader == null) {
        return false;
      } else if (this.hash != other.hash) {
        return false;
      } else if (this.record != null || other.record == null) {
        return this.record == null || this.record.equals(other.record);
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

   public void setGroupId(int groupId) {
      this.groupId = groupId;
   }

   public EntryKind getFileInfo() {
      return this.reader.getSource();
   }

   /**
    * Keeps only the low 12 bits as permissions, e.g. 0x41ED becomes 0x1ED, while the group set is
    * derived from the full value.
    */
   public void setFlags(int flags) {
      this.permissions = flags & 4095;
      this.groups = PermissionBits.toSet(flags);
   }

   @Override
   public String toString() {
      return this.getName();
   }

   public int getRecordSize() {
      return this.reader.getOffset();
   }

   public short getFlags() {
      return this.flags;
   }

   @Override
   public long getSize() {
      return this.size;
   }

   /**
    * Returns the bytes needed to reach the next multiple of alignment: size 13 with alignment 8
    * leaves 5, so 3 is returned, and an exact multiple gives 0. A zero alignment returns 0 before
    * the remainder could divide by zero.
    */
   public int getPadding() {
      if (this.alignment == 0) return 0;
      final int mod = (int) (this.size % this.alignment);
      if (mod > 0) return this.alignment - mod;
      else return 0;
   }

   /**
    * Masks to an unsigned 32-bit value, so a stored -1 reads as 4294967295.
    */
   public long getCrc() {
      this.checkFlags();
      return this.crc & 0xFFFFFFFFL;
   }

   /**
    * Throws UnsupportedOperationException unless at least one of the two lowest flag bits is set.
    */
   private final void checkFlags() {
      if ((flags & 3) == 0) throw new UnsupportedOperationException();
   }

   public void setCreateTime(Date date) {
      this.createTime = date.getTime();
   }

   @Override
   public int hashCode() {
      return this.hash;
   }

   public boolean isReadable(int group) {
      return (this.reader.byteAt(group) & 1) == 0;
   }

   public void setModifyTime(Date date) {
      this.modifyTime = date.getTime();
   }

   public void setMode(int mode) {
      this.mode = mode;
   }

   public void setStatus(FileType status) {
      this.status = status;
   }

   public void setCompressedSize(long size) {
      this.compressedSize = size;
   }

   /**
    * The header must hold at least 676 bytes, since the final copy reads 512 bytes from offset
    * 164; a shorter array makes arraycopy throw IndexOutOfBoundsException.
    */
   static final ArchiveEntry fromBytes(byte[] header) {
      ArchiveEntry entry = new ArchiveEntry();
      EntryHeader reader = entry.reader;
      EntryHeader.setSource(reader, EntryKind.of(ByteArrayUtil.readInt(header, 0)));
      EntryHeader.setLength(reader, ByteArrayUtil.readInt(header, 12));
      entry.hash = EntryHeader.setLimit(reader, ByteArrayUtil.readInt(header, 20));
      int modeBits = ByteArrayUtil.readShort(header, 32);
      // The top four bits of the 16-bit mode pick the file type, e.g. 0x41ED >> 12 gives 4, and
      // setFlags then keeps the low twelve.
      entry.setStatus(FileType.fromBits(modeBits >> 12 & 15));
      entry.setFlags(modeBits);
      entry.version = ByteArrayUtil.readShort(header, 34);
      entry.setCompressedSize(ByteArrayUtil.readLong(header, 40));
      // timestamps are stored as seconds followed by microseconds
      long time = 1000L * ByteArrayUtil.readInt(header, 48) + ByteArrayUtil.readInt(header, 52) / 1000L;
      entry.setCreateTime(new Date(time));
      // Example: 10 seconds and 500000 microseconds give 10000 + 500 = 10500 milliseconds.
      time = 1000L * ByteArrayUtil.readInt(header, 56) + ByteArrayUtil.readInt(header, 60) / 1000L;
      entry.setModifyTime(new Date(time));
      time = 1000L * ByteArrayUtil.readInt(header, 64) + ByteArrayUtil.readInt(header, 68) / 1000L;
      entry.accessTime = time;
      entry.owner = ByteArrayUtil.readInt(header, 140);
      entry.setMode(ByteArrayUtil.readInt(header, 144));
      entry.setGroupId(ByteArrayUtil.readInt(header, 148));
      EntryHeader.setOffset(reader, ByteArrayUtil.readInt(header, 160));
      EntryHeader.setCounter(reader, 0);

      // Counts zero bytes in the block, scanning no further than the smaller of 512 and the offset
      // just stored in the reader.
      for(int i = 0; i < 512 && i < EntryHeader.offsetOf(reader); ++i) {
         if (header[164 + i] == 0) {
            EntryHeader.nextCounter(reader);
         }
      }

      System.arraycopy(header, 164, EntryHeader.getBuffer(reader), 0, 512);
      entry.checksum = reader.getLength();
      return entry;
   }
}
