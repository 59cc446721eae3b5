package welsara;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;

import lombok.SneakyThrows;

public class DumpInputStream extends PositionInputStream {
   private RecordEntry header;
   private final byte[] buffer = new byte[1024];
   private ArchiveEntry currentEntry;
   private int blockCount;
   private int bufferPos;
   protected RecordReader source;
   private final Map sections = new HashMap();
   private final Map cache = new HashMap();
   private final ByteDecoder key;
   private boolean eof;
   private boolean closed;
   protected final String label;
   private long position;
   private long entryEnd;
   private byte[] readBuffer;

   private Queue queue;

   @SneakyThrows
   private final void readSecondHeader() {
      byte[] record = this.source.readRecord();

      if (!ByteUtil.isValid(record)) {
         throw new InvalidRecordException();
      }

      this.currentEntry = ArchiveEntry.parse(record);
      if (EntryTypes.SECOND_HEADER != this.currentEntry.getType()) {
         throw new InvalidRecordException();
      }

      final long cxt = 1024L * this.currentEntry.getBlockCount();
      final long skipped = this.source.skip(cxt);
      if (skipped == -1L) {
         throw new EOFException();
      }

      this.blockCount = this.currentEntry.getBlockCount();
   }

   public DumpInputStream(InputStream input) {
      this(input, (String) null);
   }

   @SneakyThrows
   private final void readFirstHeader() {
      byte[] record = this.source.readRecord();
      if (!ByteUtil.isValid(record)) {
         throw new InvalidRecordException();
      } else {
         this.currentEntry = ArchiveEntry.parse(record);
         if (EntryTypes.FIRST_HEADER != this.currentEntry.getType()) {
            throw new InvalidRecordException();
         } else {
            long skipped = this.source.skip(1024L * (long) this.currentEntry.getBlockCount());
            if (skipped == -1L) {
               throw new EOFException();
            } else {
               this.blockCount = this.currentEntry.getBlockCount();
            }
         }
      }
   }

   @Override
   @SneakyThrows
   public int read(byte[] buf, int offset, int len) {
      if (len == 0) {
         return 0;
      } else if (this.eof || this.closed || this.position >= this.entryEnd) {
         return -1;
      }
      if (this.currentEntry == null) {
         throw new IllegalStateException("No current dump entry");
      }

      if (len + this.position > this.entryEnd) {
         len = (int) (this.entryEnd - this.position);
      }
      int count = 0;
      while (len > 0) {
         final int part = len > this.buffer.length - this.bufferPos ? this.buffer.length - this.bufferPos : len;
         if (this.bufferPos + part <= this.buffer.length) {
            System.arraycopy(this.buffer, this.bufferPos, buf, offset, part);
            count += part;
            this.bufferPos += part;
            len -= part;
            offset += part;
         }
         if (len > 0) {
            // A new header record follows every 512 blocks
            if (this.blockCount >= 512) {
               byte[] record = this.source.readRecord();
               if (!ByteUtil.isValid(record)) {
                  throw new InvalidRecordException();
               }
               this.currentEntry = ArchiveEntry.parse(record);
               this.blockCount = 0;
            }
            if (!this.currentEntry.isEmptyBlock(this.blockCount++)) {
               int read = this.source.read(this.buffer, 0, this.buffer.length);
               if (read != this.buffer.length) {
                  throw new EOFException();
               }
            } else {
               Arrays.fill(this.buffer, (byte) 0);
            }
            this.bufferPos = 0;
         }
      }
      this.position += count;
      return count;
   }

   @Override
   public void close() {
      if (!this.closed) {
         this.closed = true;
         this.source.close();
      }
   }

   @Override
   public long getPosition() {
      return this.source.getPosition();
   }

   @SneakyThrows
   public DumpInputStream(InputStream input, String label) {
      this.source = new RecordReader(input);
      this.eof = false;
      this.label = label;
      this.key = CharsetUtil.getDecoder(label);

      try {
         byte[] headerBuffer = this.source.readRecord();
         if (!ByteUtil.isValid(headerBuffer)) {
            throw new UnrecognizedFormatException();
         }
         this.header = new RecordEntry(headerBuffer, this.key);
         this.source.configure(this.header.getSize(), this.header.isCompressed());
         readBuffer = new byte[4096];
         readFirstHeader();
         readSecondHeader();
      } catch (IOException e) {
         throw new PluginException(e.getMessage(), e);
      }
      TaggedValue label1 = new TaggedValue(2, 2, 4, ".");
      this.sections.put(2, label1);
      this.queue = new PriorityQueue(10, new EntryComparator(this));
   }

}
