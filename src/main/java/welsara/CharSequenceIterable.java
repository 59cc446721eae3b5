package welsara;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

final class CharSequenceIterable implements IteratorSource {
   private final CharSequence input;
   private final int start;
   private final int end;
   private final Combiner options;
   private static String[] strings;

   public static final Combiner optionsOf(CharSequenceIterable iterable) {
      return iterable.options;
   }

   public static final CharSequence inputOf(CharSequenceIterable iterable) {
      return iterable.input;
   }

   public static final int endOf(CharSequenceIterable iterable) {
      return iterable.end;
   }

   @Override
   public Iterator createIterator() {
      return (Iterator)(new SequenceIterator(this));
   }

   public static final int startOf(CharSequenceIterable iterable) {
      return iterable.start;
   }

   public CharSequenceIterable(@NotNull CharSequence input, int start, int end, @NotNull Combiner options) {
      Preconditions.checkNotNullWithMessage(input, strings[0]);
      Preconditions.checkNotNullWithMessage(options, strings[1]);
      this.input = input;
      this.start = start;
      this.end = end;
      this.options = options;
   }
   static {
      initStrings();

   }
   
   private static final void initStrings() {
      strings = new String[] {StringDecoder.decode("", 754615975), StringDecoder.decode("", -784263387)};
   }
}
