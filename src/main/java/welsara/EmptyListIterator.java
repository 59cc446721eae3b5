/*
 * Provides a single shared iterator over an empty list. Every query reports that there is nothing
 * before or after the current position, and every move throws NoSuchElementException. The set,
 * remove and add operations throw UnsupportedOperationException, with a message taken from a
 * string table that is filled when the class loads.
 */
package welsara;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class EmptyListIterator implements ListIterator, IterableMarker {
   protected static final EmptyListIterator INSTANCE;
   private static String[] strings;


   @Override
   public int nextIndex() {
      // Returning 0 here and -1 from previousIndex places the cursor before the first slot of a
      // list with no elements.
      return 0;
   }

   @Override
   public boolean hasPrevious() {
      return false;
   }

   @Override
   public boolean hasNext() {
      return false;
   }

   private EmptyListIterator() {
   }

   @Override
   public int previousIndex() {
      return -1;
   }

   @Override
   public void set(Object element) {
      throw new UnsupportedOperationException(strings[4]);
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException(strings[1]);
   }

   @Override
   public void add(Object element) {
      throw new UnsupportedOperationException(strings[3]);
   }

   private static final void initStrings() {
      strings = new String[] {StringDecoder.decode("", -377239302), StringDecoder.decode("", -999111702), StringDecoder.decode("", -823289681), StringDecoder.decode("", -1832809317), StringDecoder.decode("", 1351043009)};
   }

   public Void nextValue() {
      // next and previous both end here and always throw, which matches hasNext and hasPrevious
      // always returning false.
      throw new NoSuchElementException();
   }

   @Override
   public Object next() {
      return nextValue();
   }

   public Void previousValue() {
      throw new NoSuchElementException();
   }

   @Override
   public Object previous() {
      return previousValue();
   }



 	static {
		// This block comes before the one that creates INSTANCE, so the message table is already
		// filled when the instance becomes reachable.
		initStrings();
 	} 

	static {
		INSTANCE = new EmptyListIterator();
	}
}
