/*
 * Turns a Pair into the text of its key followed by its value, and serves it through one shared
 * ValueMapper instance.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class ConcatFunction extends AbstractRecord implements ValueMapper {
   protected static final ConcatFunction instance;


   static {
      instance = new ConcatFunction();
   }

   @Override
   public Object apply(Object o) {
      return concat((Pair) o);
   }

   public final CharSequence concat(@NotNull Pair pair) {
      // A null value is rendered as the text "null" by String.valueOf, while the key is always
      // converted with toString.
      return pair.getKey().toString() + String.valueOf(pair.getValue());
   }

   ConcatFunction() {
      super(1);
   }

}
