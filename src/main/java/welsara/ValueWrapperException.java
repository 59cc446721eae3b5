package welsara;

import org.jetbrains.annotations.Nullable;

public class ValueWrapperException extends RuntimeException {
   @Nullable
   private final Object value;

   @Nullable
   public final Object getValue() {
      return this.value;
   }

   public ValueWrapperException(@Nullable Object value) {
      super(String.valueOf(value));
      this.value = value;
   }
}
