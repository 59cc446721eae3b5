/*
 * Static helpers that turn arrays and iterables into lists or collections, sort and join elements,
 * and check list sizes. Array inputs are null-checked through Preconditions, with messages taken
 * by index from the strings table, then wrapped in ImmutableArrayCollection or handed to
 * ArrayUtils.toList. The static block fills the table when the class loads, so every check can
 * read it.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

class CollectionUtils extends ArrayUtils {
   @NotNull
   private static String[] strings;

   @NotNull
   public static final ArrayList toArrayList(@NotNull Object[] array) {
      Preconditions.requireNonNull(array, strings[3]);
      // An empty array skips the wrapper; otherwise the ArrayList constructor copies the wrapped
      // elements, so the result can grow and shrink on its own.
      return array.length == 0 ? new java.util.ArrayList() : new java.util.ArrayList(new ImmutableArrayCollection(array, true));
   }

   @NotNull
   public static final Collection asCollection(@NotNull Object[] array) {
      Preconditions.requireNonNull(array, strings[0]);
      return new ImmutableArrayCollection(array, false);
   }

   @NotNull
   public static final List toMutableList(@NotNull Object[] array) {
      Preconditions.requireNonNull(array, strings[2]);
      return array.length == 0 ? new java.util.ArrayList() : new java.util.ArrayList(new ImmutableArrayCollection(array, true));
   }

   @NotNull
   public static final List listOf(@NotNull Object[] array) {
      Preconditions.requireNonNull(array, strings[1]);
      // A non-empty array goes to ArrayUtils.toList; an empty one gets the shared immutable empty
      // list, so callers must not add to it.
      return array.length > 0 ? ArrayUtils.toList(array) : CollectionUtils.emptyList();
   }

   @NotNull
   public static final List emptyList() {
      return java.util.Collections.EMPTY_LIST;
   }

   public static final int collectionSizeOrDefault(@NotNull Iterable iterable, int defaultSize) {
      // Only a Collection knows its size up front; for any other Iterable the caller's guess is
      // used, e.g. defaultSize 10 yields 10.
      return iterable instanceof Collection ? ((Collection)iterable).size() : defaultSize;
   }

   // A new list of the elements, in their order.
   @NotNull
   public static final List toList(@NotNull Iterable iterable) {
      List list = new ArrayList();
      addAll(list, iterable);
      return list;
   }

   // Applies the function to each element, in order.
   public static final void forEach(@NotNull Iterable iterable, @NotNull ValueMapper action) {
      for (Object element : iterable) {
         action.apply(element);
      }
   }

   // Adds every element; true when the collection changed.
   public static final boolean addAll(@NotNull Collection collection, @NotNull Iterable elements) {
      boolean changed = false;
      for (Object element : elements) {
         // The |= keeps true once any add succeeds, so a later rejected add, such as a duplicate
         // in a Set, does not reset it.
         changed |= collection.add(element);
      }
      return changed;
   }

   // A new list of the elements in the comparator's order.
   @NotNull
   public static final List sortedWith(@NotNull Iterable iterable, @NotNull java.util.Comparator comparator) {
      List sorted = new ArrayList();
      for (Object element : iterable) {
         sorted.add(element);
      }
      // List.sort is stable, so equal elements keep their iteration order; a null comparator falls
      // back to natural ordering.
      sorted.sort(comparator);
      return sorted;
   }

   public static final int lastIndex(@NotNull List list) {
      Preconditions.requireNonNull(list, strings[6]);
      // An empty list gives -1, which no valid index equals.
      return list.size() - 1;
   }

   public static final void throwIndexOverflow() {
      throw new ArithmeticException(strings[27]);
   }

   @NotNull
   public static final List unmodifiableList(@NotNull List list) {
      Preconditions.requireNonNull(list, strings[9]);
      List result;
      // Size 0 maps to the shared empty list and size 1 to a singleton holding the one element;
      // any larger list is returned itself.
      switch (list.size()) {
         case 0:
            result = CollectionUtils.emptyList();
            break;
         case 1:
            result = CollectionUtils.singletonList(list.get(0));
            break;
         default:
            result = list;
      }

      return result;
   }

   // Encoded string table, decoded when the class loads.
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1564899479), StringDecoder.decode("", -2034115051), StringDecoder.decode("", -1900891793), StringDecoder.decode("", 1346284682), StringDecoder.decode("", 1513916755), StringDecoder.decode("", -258704222), StringDecoder.decode("", -1998268870), StringDecoder.decode("", -476052787), StringDecoder.decode("", -1947576942), StringDecoder.decode("", 1332229668), StringDecoder.decode("", 111314955), StringDecoder.decode("", 1960949731), StringDecoder.decode("", 1029045667), StringDecoder.decode("", 329656382), StringDecoder.decode("", 2095195956), StringDecoder.decode("", 986732453), StringDecoder.decode("", 1791085561), StringDecoder.decode("", -586825105), StringDecoder.decode("", -580397969), StringDecoder.decode("", 891426297), StringDecoder.decode("", 743493913), StringDecoder.decode("", 2000437899), StringDecoder.decode("", 450447949), StringDecoder.decode("", -203213304), StringDecoder.decode("", 1020754941), StringDecoder.decode("", 439436972), StringDecoder.decode("", -1169113691), StringDecoder.decode("", 1873415708), StringDecoder.decode("", -795146604)};
   }

   static {
      initStrings();
   }

   // Mask bits 2, 4, 8, 16 and 32 give prefix, postfix, limit, truncated and transform their defaults: none, none, no limit, "...", none.
   @NotNull
   public static final String joinToString(@NotNull Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, ValueMapper transform, int mask, Object marker) {
      if ((mask & 2) != 0) {
         prefix = "";
      }
      if ((mask & 4) != 0) {
         postfix = "";
      }
      if ((mask & 8) != 0) {
         limit = -1;
      }
      if ((mask & 16) != 0) {
         truncated = "...";
      }
      if ((mask & 32) != 0) {
         transform = null;
      }
      StringBuilder builder = new StringBuilder().append(prefix);
      int count = 0;
      for (Object element : iterable) {
         // The separator goes before every element after the first and also before the truncation
         // marker: for a, b, c with limit 2 and separator ", " the body is "a, b, ..."; limit 0
         // gives just "...".
         if (++count > 1) {
            builder.append(separator);
         }
         if (limit >= 0 && count > limit) {
            builder.append(truncated);
            break;
         }
         // Without a transform the element goes through append(Object), so a null element shows as
         // "null".
         builder.append(transform != null ? transform.apply(element) : element);
      }
      return builder.append(postfix).toString();
   }
}
