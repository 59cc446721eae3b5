/*
 * An immutable value that describes a region by its starting offset and its byte count. It is
 * compared and hashed on both fields, so equal regions behave as the same map key or set member.
 */
package welsara;

import java.util.Objects;

final class SparseRegion {
   private final long offset;
   private final long numBytes;

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         SparseRegion that = (SparseRegion)o;
         return this.offset == that.offset && this.numBytes == that.numBytes;
      } else {
         return false;
      }
   }

   public long getOffset() {
      return this.offset;
   }

   public long getNumBytes() {
      return this.numBytes;
   }
   
   @Override
   public int hashCode() {
      // Both longs are boxed into an array for Objects.hash, which matches the two fields that
      // equals compares.
      return Objects.hash(new Object[]{this.offset, this.numBytes});
   }

   public SparseRegion(long offset, long numBytes) {
      this.offset = offset;
      this.numBytes = numBytes;
   }

   @Override
   public String toString() {
      return "TarArchiveStructSparse{offset=" + this.offset + ", numbytes=" + this.numBytes + '}';
   }
}
