package welsara;

import java.util.Iterator;

/**
 * Internal fast iterator-like class for ints.
 */
abstract class IntIterator implements Iterator, IterableMarker {
   private static String[] strings;

   @Override
   public Object next() {
      return this.nextValue();
   }

   public abstract int nextInt();

   @Override
   public void remove() {
      throw new UnsupportedOperationException(strings[0]);
   }

   public IntIterator() {
   }

   public final Integer nextValue() {
      return this.nextInt();
   }

   private static final void initStrings() {
      String[] values = new String[1];
      values[0] = StringDecoder.decode("",787237209 );
      strings = values;
   }

   static {
      initStrings();
   }
}
