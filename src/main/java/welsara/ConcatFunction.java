package welsara;

import org.jetbrains.annotations.NotNull;

final class ConcatFunction extends f5 implements cp {
   protected static final ConcatFunction instance;


   static {
      instance = new ConcatFunction();
   }

   @Override
   public Object a(Object o) {
      return concat((ConcatPair) o);
   }

   public final CharSequence concat(@NotNull ConcatPair pair) {
      return (CharSequence)(pair.first().toString() + String.valueOf((CharSequence) pair.second()));
   }

   ConcatFunction() {
      super(1);
   }

}
