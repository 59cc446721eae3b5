package welsara;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

class ArrayUtils {
   private static String[] strings;

   static {
      initStrings();
   }

   @NotNull
   public static final Object[] copyArray(@NotNull Object[] array, boolean reduceCopies) {
      Preconditions.requireNonNull(array, strings[8]);
      Object[] result;
      // Reuse the given array only when allowed and it is exactly an Object[]
      if (reduceCopies && Preconditions.equal(array.getClass(), Object[].class)) {
         result = array;
      } else {
         result = Arrays.copyOf(array, array.length, Object[].class);
         Preconditions.checkNotNullWithMessage(result, strings[9]);
      }
      return result;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -790487829), StringDecoder.decode("", 4665360),
            StringDecoder.decode("", 108731081),
            StringDecoder.decode("", 543497193),
            StringDecoder.decode("", 436922211),
            StringDecoder.decode("", -1877228723), StringDecoder.decode("", 1901307500), StringDecoder.decode("", -1755729166),
            StringDecoder.decode("", 1559547801),
            StringDecoder.decode("", 459672660),
            StringDecoder.decode("", -317724752),
            StringDecoder.decode("", 1792782776)};
   }

   @NotNull
   public static final List singletonList(Object element) {
      List list = Collections.singletonList(element);
      Preconditions.checkNotNullWithMessage(list, strings[0]);
      return list;
   }

   @NotNull
   public static final List toList(@NotNull Object[] array) {
      return array.length == 1 ? singletonList(array[0]) : new java.util.ArrayList(Arrays.asList(array));
   }

   public static final boolean contains(@NotNull Object[] array, Object element) {
      return Arrays.asList(array).contains(element);
   }

   public static final Object getOrNull(@NotNull Object[] array, int index) {
      return index >= 0 && index < array.length ? array[index] : null;
   }

   // The first element; an empty array has none.
   public static final Object first(@NotNull Object[] array) {
      if (array.length == 0) {
         throw new NoSuchElementException();
      }
      return array[0];
   }

   public static final Object firstOrNull(@NotNull Object[] array) {
      return array.length == 0 ? null : array[0];
   }

   public static final int lastIndex(@NotNull Object[] array) {
      return array.length - 1;
   }

   // Default-argument bridge: mask bits 2, 4 and 8 give destinationOffset, startIndex and endIndex their defaults: 0, 0, the source's length.
   @NotNull
   public static final Object[] copyInto(@NotNull Object[] source, @NotNull Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
      if ((mask & 2) != 0) {
         destinationOffset = 0;
      }
      if ((mask & 4) != 0) {
         startIndex = 0;
      }
      if ((mask & 8) != 0) {
         endIndex = source.length;
      }
      System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
      return destination;
   }

   @NotNull
   public static final String joinToString(@NotNull Object[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, ValueMapper transform, int mask, Object marker) {
      return CollectionUtils.joinToString(Arrays.asList(array), separator, prefix, postfix, limit, truncated, transform, mask, marker);
   }
}
