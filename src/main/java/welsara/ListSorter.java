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
   
   public static final void sortNatural(@NotNull List $this$sort) {
      Preconditions.checkNotNullWithMessage($this$sort, strings[0]);
      if ($this$sort.size() > 1) {
         Collections.sort($this$sort);
      }
   }
   
   public static final void sortWith(@NotNull List $this$sort, @NotNull Comparator comparator) {
      Preconditions.checkNotNullWithMessage($this$sort, strings[1]);
      Preconditions.checkNotNullWithMessage(comparator, strings[2]);
      if ($this$sort.size() > 1) {
         Collections.sort($this$sort, comparator);
      }

   }
}
