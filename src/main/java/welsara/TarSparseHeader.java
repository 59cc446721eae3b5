package welsara;

import java.util.ArrayList;
import java.util.List;

class TarSparseHeader implements TarHeaderBlock {
   private final boolean extended;
   private List sparseRegions = new ArrayList();

   public boolean isExtended() {
      return this.extended;
   }

   // 21 sparse entries of 24 bytes each, followed by the extension flag
   public TarSparseHeader(byte[] header) {
      int offset = 0;

      for(int i = 0; i < 21; ++i) {
         SparseRegion sparse = TarFieldParser.parseSparse(header, offset);
         offset += 24;
         if (sparse.getOffset() > 0L || sparse.getNumBytes() > 0L) {
            this.sparseRegions.add(sparse);
         }
      }

      this.extended = TarFieldParser.parseBoolean(header, offset);
   }

   public List getSparseRegions() {
      return this.sparseRegions;
   }
}
