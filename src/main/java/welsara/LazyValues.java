/*
 * Wraps the given supplier in a LazyValue, typed as Outcome.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class LazyValues {

   public static final Outcome create(@NotNull ObjectSupplier supplier) {
      return new LazyValue(supplier);
   }
}
