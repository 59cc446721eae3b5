/*
 * Sorts a list in place, either by natural order or by a supplied comparator. Null arguments are
 * rejected with messages taken from a string table that is built once at class load.
 */
package welsara;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

class ListSorter extends ListUtilsBase {
   private static String[] strings;
   static {
      initStrings();

   }
   
   private static final void initStrings() {
      strings = new String[] {StringDecoder.decode("", 253398395), StringDecoder.decode("", 963013608), StringDecoder.decode("", -856556132)};
   }
   
   /**
    * Elements must be mutually comparable; otherwise Collections.sort throws ClassCastException.
    */
   public static final void sortNatural(@NotNull List list) {
      Preconditions.checkNotNullWithMessage(list, strings[0]);
      // Lists with zero or one element are already sorted, so the sort call is skipped for them.
      if (list.size() > 1) {
         Collections.sort(list);
      }
   }
   
   public static final void sortWith(@NotNull List list, @NotNull Comparator comparator) {
      Preconditions.checkNotNullWithMessage(list, strings[1]);
      Preconditions.checkNotNullWithMessage(comparator, strings[2]);
      if (list.size() > 1) {
         Collections.sort(list, comparator);
      }

   }
}
