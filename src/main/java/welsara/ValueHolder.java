/*
 * Immutable holder of three optional strings and a required list, set once in the constructor and
 * exposed through getters. The list reference is stored and returned as given, so the caller and
 * every reader share the same list and see its changes.
 */
package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class ValueHolder {
   @Nullable
   private final String primary;
   @Nullable
   private final String secondary;
   @Nullable
   private final String tertiary;
   @NotNull
   private final List entries;

   @Nullable
   public final String getPrimary() {
      return this.primary;
   }

   @Nullable
   public final String getSecondary() {
      return this.secondary;
   }

   @Nullable
   public final String getTertiary() {
      return this.tertiary;
   }

   public final List getEntries() {
      return this.entries;
   }

   /**
    * Any of the three strings may be null; entries is annotated not-null but is not checked here.
    */
   public ValueHolder(@Nullable String primary, @Nullable String secondary, @Nullable String tertiary, @NotNull List entries) {
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
      this.entries = entries;
   }
}
