/*
 * Yields ints from start to end inclusive, moving by step, upward for a positive step and downward
 * otherwise; start 1, end 7, step 3 yields 1, 4, 7.
 */
package welsara;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends IntIterator {
   private final int end;
   private final int step;
   private boolean hasMore;
   private int current;

   public IntRangeIterator(int start, int end, int step) {
      this.step = step;
      this.end = end;
      if (this.step > 0) {
         this.hasMore = start <= end;
      } else {
         this.hasMore = start >= end;
      }

      // An empty range leaves current at end with hasMore false, so the first nextInt throws.
      this.current = this.hasMore ? start : this.end;
   }

   @Override
   public boolean hasNext() {
      return this.hasMore;
   }

   @Override
   public int nextInt() {
      int value = this.current;
      // Reaching end returns it one last time and clears hasMore.
      if (value == this.end) {
         if (!this.hasMore) {
            throw new NoSuchElementException();
         }

         this.hasMore = false;
      } else {
         this.current += this.step;
      }

      return value;
   }
}
